/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;

import java.io.File;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Asks before installing. */
public abstract class InstallCreator {

    public abstract void create(Update update, String filePath, Activity activity);

    public void sendToInstall(String filePath, Activity activity) {
        UpdateBuilder.install(activity, new File(filePath));
    }

    public void sendUserCancel() {
        UpdateBuilder.create().cancel();
    }
}
