/*
 * Shows the dialog that offers a new version. The message joins the formatted file size, the
 * server's update notes and a fixed trailing line, and the title ends with the version name. The
 * positive button asks the DialogCreator base class to send a download request for this update.
 * The negative button and cancelling the dialog both call sendUserCancel, so either way of
 * refusing is reported the same way.
 */
package com.bridario.exe.update;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;

import com.bridario.exe.increment.Utils;

import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.Update;

public class ExeNeedUpdateCreator extends DialogCreator {

    @Override
    public void create(final Update update, final Activity activity) {
        // Returning here shows nothing and calls neither sendDownloadRequest nor sendUserCancel
        // for this update.
        if (activity == null || activity.isFinishing()) {
            Log.e("DialogCreator--->", "Activity was recycled or finished,dialog shown failed!");
            return;
        }

        String size = Utils.FormetFileSize(update.getFileSize());
        String text = "版本大小: " + size + "\n\n";
        text += update.getUpdateContent();
        text += "\n\n \u5efa\u8bae\uff1a\u5728WIFI\u60c5\u51b5\u4e0b\u8f7d\u5e76\u5b89\u88c5";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setTitle("发现新版本V" + update.getVersionName())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDownloadRequest(update, activity);
                    }
                })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUserCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back key or outside touch counts as a refusal; unlike the download
                        // dialog, this one is left cancelable even for forced updates.
                        sendUserCancel();
                    }
                });

        builder.show();
    }
}
