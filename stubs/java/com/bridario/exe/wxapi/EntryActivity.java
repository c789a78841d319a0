/* Stand-in for the WeChat payment entry (billing, not rebuilt): no payment is made, so it closes unpaid. */
package com.bridario.exe.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class EntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
