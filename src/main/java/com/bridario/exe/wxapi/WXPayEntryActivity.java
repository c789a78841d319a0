/*
 * Declares a pay entry activity that inherits all its behavior from EntryActivity unchanged.
 */
package com.bridario.exe.wxapi;

public class WXPayEntryActivity extends EntryActivity {
}
