/*
 * Configures and starts an update check against a fixed version endpoint for the hosting activity.
 * putCheck fills UpdateConfig with the POST request built from the package name and version name,
 * this package's dialog creators, a JSON parser, and check and download callbacks. runUpdateApp
 * calls it first and then starts a check whose strategy shows every dialog and installs
 * automatically. The parser stores the parsed Update in a field that the cancel callback later
 * reads to decide whether refusing closes the activity.
 */
package com.bridario.exe.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.callback.EmptyCheckCB;
import org.lzh.framework.updatepluginlib.callback.EmptyDownloadCB;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.HttpMethod;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class UpdateApp {

    private Context context;
    /**
     * One install-dialog creator per instance, passed into the config on each putCheck.
     */
    ExeNeedInstallCreator exeNeedInstallCreator;
    /**
     * Written by the parser when a response arrives and read by onUserCancel; null before any
     * response has been parsed.
     */
    Update update;
    private Activity activity;
    UpdateListener updateListener;

    public static String TAG = UpdateApp.class.getName();

    /**
     * The same activity is kept both as the Context for package lookup and toasts and as the
     * Activity to finish and to run the check with.
     */
    public UpdateApp(Activity context, UpdateListener updateListener) {
        this.context = context;
        this.activity = context;
        this.updateListener = updateListener;

        this.exeNeedInstallCreator = new ExeNeedInstallCreator();
    }


    public void putCheck() {

        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setUrl("http://updates.example:8006/Version/NativeUpgrade");
        Map<String, String> params = new HashMap<>();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appId = info.packageName;
        String app_version = info.versionName;
        Log.e(TAG, "  app : " + appId + " version : " + app_version);

        // Request parameters: platform "0", the package name as appId, the version name as
        // version, and an empty sign.
        params.put("platform", "0");
        params.put("appId", appId);
        params.put("version", app_version);
        params.put("sign", "");
        checkEntity.setParams(params);
        checkEntity.setMethod(HttpMethod.POST);

        UpdateConfig.getConfig()
                .updateChecker(new ExeUpdateChecker())
                .updateDialogCreator(new ExeNeedUpdateCreator())
                .downloadDialogCreator(new ExeNeedDownloadCreator())
                .installDialogCreator(exeNeedInstallCreator)
                .checkEntity(checkEntity).jsonParser(new UpdateParser() {
            @Override
            public Update parse(String response) {
                // The Update is created from the raw response before any parsing, so a failed
                // call, a no-update answer or malformed JSON still returns it with only the
                // response set; for example {"success":true,"data":{"update":false}} returns that
                // bare object.
                update = new Update(response);
                try {
                    JSONObject responseJobj = new JSONObject(response);
                    // getBoolean, getJSONObject and the getters below throw JSONException when a
                    // key is missing or has the wrong type, which lands in the catch and returns
                    // the bare Update.
                    if (responseJobj.getBoolean("success")) {
                        JSONObject jobj = responseJobj.getJSONObject("data");
                        if (jobj.getBoolean("update")) {
                            // Records the moment the update was found, not a time sent by the
                            // server.
                            update.setUpdateTime(System.currentTimeMillis());
                            update.setUpdateUrl(jobj.getString("downloadUrl"));
                            update.setVersionCode(jobj.getInt("versionCode"));
                            update.setVersionName(jobj.getString("newVersion"));
                            update.setUpdateContent(jobj.getString("updateLog"));
                            update.setFileSize(jobj.getLong("size"));
                            update.setForced(jobj.getBoolean("force"));
                            update.setIgnore(false);

                            Log.e("xxxx", "update : " + update.toString());
                            return update;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return update;
            }
        })
                .checkCB(new EmptyCheckCB() {
                    @Override
                    public void onCheckError(int code, String errorMsg) {
                        if (updateListener != null) {
                            updateListener.onCheckError(code, errorMsg);
                        }
                    }

                    @Override
                    public void onUserCancel() {
                        // Refusing a forced update closes the activity instead of reporting the
                        // cancel to the listener.
                        if (update.isForced()) {
                            activity.finish();
                        } else {
                            if (updateListener != null) {
                                updateListener.onUserCancel();
                            }
                        }
                    }

                    @Override
                    public void noUpdate() {
                        if (updateListener != null) {
                            updateListener.noUpdate();
                        }
                    }
                })
                .downloadCB(new EmptyDownloadCB() {
                    @Override
                    public void onUpdateComplete(File file) {
                    }

                    @Override
                    public void onUpdateError(int code, String errorInfo) {
                        // Any download failure, forced or not, shows the error toast and then
                        // finishes the activity.
                        Toast.makeText(context, "下载失败 请检查网络和空间！", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                });
    }

    public void runUpdateApp() {
        // putCheck must run first so the check started below uses the endpoint, parser, dialogs
        // and callbacks it sets.
        putCheck();
        // All three answers are true: the update dialog and the download dialog are always shown,
        // and the file is installed automatically.
        UpdateBuilder.create().strategy(new UpdateStrategy() {
            @Override
            public boolean isShowUpdateDialog(Update update) {
                return true;
            }

            @Override
            public boolean isAutoInstall() {
                return true;
            }

            @Override
            public boolean isShowDownloadDialog() {
                return true;
            }
        }).check(activity);
    }

    /**
     * Receives only outcomes that end without a download: a refused optional update, no update, or
     * a failed check.
     */
    public interface UpdateListener {
        void onUserCancel();

        void noUpdate();

        void onCheckError(int code, String errorMsg);
    }
}
