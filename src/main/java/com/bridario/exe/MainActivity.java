/*
 * Checks for an app update each time the activity resumes. When the check finds no update, fails,
 * or the user cancels, it starts the Increment loader.
 */
package com.bridario.exe;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.bridario.exe.increment.Increment;
import com.bridario.exe.update.UpdateApp;

public class MainActivity extends AppCompatActivity {
    Increment increment;
    UpdateApp updateApp;
    Context myContext = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myContext = this;

        increment = new Increment(this);

        // All three listener outcomes lead to the same increment.load() call.
        updateApp = new UpdateApp(this, new UpdateApp.UpdateListener() {

            @Override
            public void noUpdate() {
                increment.load();
            }
            @Override
            public void onCheckError(int errorType, String errorMessage) {
                increment.load();
            }
            @Override
            public void onUserCancel() {
                increment.load();
            }

        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first start, right after onCreate, so the check repeats whenever the
        // activity returns to the foreground.
        updateApp.runUpdateApp();
    }


}
