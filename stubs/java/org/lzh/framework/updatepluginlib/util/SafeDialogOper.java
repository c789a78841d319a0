/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/** Shows or dismisses a dialog only while its activity is alive. */
public class SafeDialogOper {

    public static void safeShowDialog(Dialog dialog) {
        if (alive(dialog)) {
            dialog.show();
        }
    }

    public static void safeDismissDialog(Dialog dialog) {
        if (alive(dialog)) {
            dialog.dismiss();
        }
    }

    private static boolean alive(Dialog dialog) {
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
