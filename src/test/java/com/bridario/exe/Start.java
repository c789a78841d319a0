/*
 * Launches app activities under Robolectric and turns each screen into plain text. start builds
 * the first intent from system properties. run follows each activity to the one it starts. show
 * advances the main looper until something happens, then prints texts, web view URL, dialog and
 * toast. AppTest calls run directly and checks the same transcript format.
 */
package com.bridario.exe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridario.exe.increment.ExePreference;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app under Robolectric, its host here, and prints each screen; the README tells how. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the uuid property, the files of the deploy directory are copied into the app's
        // directory of that name and made the current version.
        String uuid = System.getProperty("uuid");
        if (uuid != null) {
            for (File file : new File(System.getProperty("deploy")).listFiles()) {
                Files.copy(file.toPath(), new File(app.getDir(uuid, 0), file.getName()).toPath());
            }
            new ExePreference(app).setUUID(uuid);
        }
        // The activity property picks the class, defaulting to MainActivity; each extra.NAME
        // property becomes a string extra NAME, so extra.FILE=Report puts FILE=Report.
        Intent intent = new Intent().setClassName(app, System.getProperty("activity", MainActivity.class.getName()));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        System.out.print(run(intent, System.getProperty("answer")));
    }

    /** Opens the activity and each that it opens, answering the first dialog; returns their screens. */
    static String run(Intent intent, String answer) throws Exception {
        String shown = "";
        // The loop stops when nothing more was started or the started intent names no component,
        // as the install VIEW intent does; that intent is then printed on the started line.
        while (intent != null && intent.getComponent() != null) {
            // Remembered so that a dialog opened by this activity can be told apart by identity.
            Dialog before = ShadowDialog.getLatestDialog();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            shown += show(activity, before, true);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the first new dialog of a run is answered, since answer is cleared afterwards;
            // back presses back, any other text clicks the first view whose text contains it.
            if (dialog != before && answer != null) {
                if (answer.equals("back")) {
                    dialog.onBackPressed();
                } else {
                    ArrayList<View> buttons = new ArrayList<>();
                    dialog.getWindow().getDecorView().findViewsWithText(buttons, answer, View.FIND_VIEWS_WITH_TEXT);
                    buttons.get(0).performClick();
                }
                answer = null;
                // Shown again without stopping at dialogs, so what the answer causes, such as
                // download progress or the next activity, is captured.
                shown += show(activity, dialog, false);
            }
            // Robolectric records started intents without opening them, so the next one is taken
            // here and this activity is torn down before the loop builds it.
            intent = shadowOf(activity).getNextStartedActivity();
            controller.pause().stop().destroy();
        }
        return intent == null ? shown : shown + "started: " + intent.getAction() + " " + intent.getData() + " " + intent.getType() + "\n";
    }

    /** Runs the main looper until the activity closes, opens another or, if asked, shows a dialog. */
    private static String show(Activity activity, Dialog before, boolean untilDialog) throws InterruptedException {
        // At most 30 rounds of 100 ms real time plus 100 ms looper time, about 3 s, giving
        // background threads time to post back; it stops early once the activity finishes, starts
        // another or, when untilDialog is set, opens a new dialog.
        for (int i = 0; i < 30 && !activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null
                && !(untilDialog && ShadowDialog.getLatestDialog() != before); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String shown = "== " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : "") + texts(activity.getWindow().getDecorView()) + "\n";
        // View id 100 is where the web view is looked for; its last URL is printed with the
        // current Config.navigationColor.
        if (activity.findViewById(100) instanceof WebView) {
            shown += "web view: " + shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl() + ", navigationColor: " + Config.navigationColor + "\n";
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != before) {
            shown += (dialog.isShowing() ? "dialog:" : "dialog (closed):") + texts(dialog.getWindow().getDecorView()) + "\n";
        }
        return ShadowToast.getLatestToast() == null ? shown : shown + "toast: " + ShadowToast.getTextOfLatestToast() + "\n";
    }

    private static String texts(View root) {
        // Walks the view tree depth first, adding each non-empty TextView's text on its own
        // indented line; buttons are TextViews, so their labels appear too.
        String texts = root instanceof TextView && ((TextView) root).length() > 0 ? "\n  " + ((TextView) root).getText() : "";
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts += texts(((ViewGroup) root).getChildAt(i));
        }
        return texts;
    }
}
