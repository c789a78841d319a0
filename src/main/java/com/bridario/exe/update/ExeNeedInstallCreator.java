/*
 * Builds the dialog that the update library shows once a new version's package has finished
 * downloading. Its title names the version, the positive button passes the downloaded file's path
 * to sendToInstall, and the negative one calls sendUserCancel so the library learns the user
 * declined.
 */
package com.bridario.exe.update;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.creator.InstallCreator;
import org.lzh.framework.updatepluginlib.model.Update;

public class ExeNeedInstallCreator extends InstallCreator {

    /**
     * filePath and activity are final because the anonymous click listeners capture them.
     */
    @Override
    public void create(Update update, final String filePath, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("新版本V" + update.getVersionName() + "已下载完成")
                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendToInstall(filePath, activity);
                    }
                })
                .setNegativeButton("暂不安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUserCancel();
                    }
                })
                .show();
    }
}
