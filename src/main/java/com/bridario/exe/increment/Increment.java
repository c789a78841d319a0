package com.bridario.exe.increment;

import android.app.Activity;
import android.content.Intent;

import com.bridario.exe.ExeActivity;

/**
 * Opens the web content (ExeActivity shows the deployed version or the bundled page) and closes the
 * launcher, so that leaving the web content does not run the update check again.
 */
public class Increment {
    /**
     * The activity this helper starts from and then closes.
     */
    Activity activity;

    public Increment(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        activity.startActivity(new Intent(activity, ExeActivity.class));
        // Must come after startActivity. The passed activity is finishing from here on, so callers
        // should not show anything on it afterwards.
        activity.finish();
    }
}
