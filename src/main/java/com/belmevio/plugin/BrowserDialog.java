/*
 * Dialog subclass that only forwards its context and theme resource to Dialog.
 */
package com.belmevio.plugin;

import android.app.Dialog;
import android.content.Context;

public class BrowserDialog extends Dialog
{
	public BrowserDialog(Context context, int theme) {
        super(context, theme);
    }
}
