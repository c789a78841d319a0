/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import org.lzh.framework.updatepluginlib.callback.EmptyDownloadCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

/** Checks and downloads off the main thread; every callback runs on the main thread. */
public class UpdateBuilder {
    private final UpdateConfig config = UpdateConfig.getConfig();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder strategy(UpdateStrategy strategy) {
        config.strategy = strategy;
        return this;
    }

    public void check(Activity activity) {
        new Thread(() -> {
            try {
                Update update = config.parser.parse(request(config.checkEntity));
                main.post(() -> {
                    if (!config.checker.check(update)) {
                        config.checkCB.noUpdate();
                    } else if (config.strategy.isShowUpdateDialog(update)) {
                        config.dialogCreator.create(update, activity);
                    } else {
                        download(update, activity);
                    }
                });
            } catch (IOException e) {
                main.post(() -> config.checkCB.onCheckError(-1, e.toString()));
            }
        }).start();
    }

    public void cancel() {
        config.checkCB.onUserCancel();
    }

    public void download(Update update, Activity activity) {
        UpdateDownloadCB dialog = config.strategy.isShowDownloadDialog() ? config.downloadCreator.create(update, activity) : new EmptyDownloadCB();
        Iterable<UpdateDownloadCB> callbacks = Arrays.asList(dialog, config.downloadCB);
        File file = new File(activity.getCacheDir(), "update.apk");
        callbacks.forEach(UpdateDownloadCB::onUpdateStart);
        new Thread(() -> {
            try {
                URLConnection connection = new URL(update.getUpdateUrl()).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        long current = done += n;
                        main.post(() -> callbacks.forEach(cb -> cb.onUpdateProgress(current, connection.getContentLengthLong())));
                    }
                }
                main.post(() -> {
                    callbacks.forEach(cb -> cb.onUpdateComplete(file));
                    if (config.strategy.isAutoInstall()) {
                        install(activity, file);
                    } else {
                        config.installCreator.create(update, file.getPath(), activity);
                    }
                });
            } catch (IOException e) {
                main.post(() -> callbacks.forEach(cb -> cb.onUpdateError(-1, e.toString())));
            }
        }).start();
    }

    public static void install(Activity activity, File apk) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
    }

    /** Posts the params as form fields (the only method that the app sets) and returns the answer. */
    private static String request(CheckEntity entity) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : entity.getParams().entrySet()) {
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
        }
        URLConnection connection = new URL(entity.getUrl()).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(query.toString().getBytes("UTF-8"));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
