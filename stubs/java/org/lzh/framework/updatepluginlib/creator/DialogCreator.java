/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Offers an update. */
public abstract class DialogCreator {

    public abstract void create(Update update, Activity activity);

    public void sendDownloadRequest(Update update, Activity activity) {
        UpdateBuilder.create().download(update, activity);
    }

    public void sendUserCancel() {
        UpdateBuilder.create().cancel();
    }
}
