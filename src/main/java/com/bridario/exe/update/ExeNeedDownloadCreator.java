/*
 * Builds the horizontal progress dialog shown while an update file downloads and returns the
 * callback that drives it. The dialog starts at 0 of 100 with the expected total size from the
 * Update, is made non-dismissable for forced updates, and is shown before the callback is
 * returned. Progress events then move the bar and rewrite the size text, and either completion or
 * an error dismisses the dialog.
 */
package com.bridario.exe.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.bridario.exe.increment.Utils;

import java.io.File;

import org.lzh.framework.updatepluginlib.callback.EmptyDownloadCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.SafeDialogOper;

public class ExeNeedDownloadCreator implements DownloadCreator {

    @Override
    public UpdateDownloadCB create(final Update update, Activity activity) {
        // With no usable activity there is nothing to attach a dialog to, so a callback that
        // ignores every event is returned instead.
        if (activity == null || activity.isFinishing()) {
            Log.e("DownDialogCreator--->", "show download dialog failed:activity was recycled or finished");
            return new EmptyDownloadCB();
        }
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(0);
        // Placeholder text until the first progress event replaces it with the real current/total
        // sizes.
        dialog.setProgressNumberFormat("0kb/" + Utils.FormetFileSize(update.getFileSize()));

        // For a forced update neither the back key nor an outside touch closes the dialog, so it
        // stays until completion or error dismisses it.
        if (update.isForced()) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        SafeDialogOper.safeShowDialog(dialog);

        return new UpdateDownloadCB() {
            @Override
            public void onUpdateStart() {
            }

            @Override
            public void onUpdateComplete(File file) {
                SafeDialogOper.safeDismissDialog(dialog);
            }

            @Override
            public void onUpdateProgress(long current, long total) {
                // Float arithmetic keeps the fraction from truncating to 0; for example 512 of
                // 2048 bytes gives 0.25 * 100 = 25, matching the max of 100 set above.
                int progress = (int) (current * 1.0f / total * 100);
                dialog.setProgress(progress);
                dialog.setProgressNumberFormat(String.format("%s/%s", Utils.FormetFileSize(current), Utils.FormetFileSize(total)));
            }

            @Override
            public void onUpdateError(int code, String errorInfo) {
                SafeDialogOper.safeDismissDialog(dialog);
            }
        };
    }
}
