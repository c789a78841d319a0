/*
 * Cordova activity that picks the web start page from the stored deploy uuid. If it differs from
 * the NO_DEPLOY_AVAILABLE sentinel, the activity loads index.html from the app-private directory
 * named by that uuid. Otherwise it loads the default launch URL. It then reads the theme from the
 * same source.
 */
package com.bridario.exe;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bridario.exe.increment.ExePreference;

import java.io.File;

import org.apache.cordova.CordovaActivity;

public class ExeActivity extends CordovaActivity {
    ExePreference exePreference;

    public final static String NO_DEPLOY_AVAILABLE = "NO_DEPLOY_AVAILABLE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        exePreference = new ExePreference(this);
        String uuid=exePreference.getUUID();
        if(!NO_DEPLOY_AVAILABLE.equals(uuid)) {

            logMessage("MainActivity", "Loading deploy version: " + uuid);
            // Writes back the same uuid value that was just read.
            exePreference.setUUID(uuid);
            File versionDir = getDir(uuid, Context.MODE_PRIVATE);


            // For example, uuid "abc" maps through getDir to a directory named "app_abc", and its
            // file URI plus "index.html" becomes the page URL.
            String deploy_url = versionDir.toURI().toString() + "index.html";
            loadUrl(deploy_url);
        }else{
            loadUrl(launchUrl);
        }
        //读取配置信息
        if(!NO_DEPLOY_AVAILABLE.equals(uuid)) {
            // The theme must come from the same deployed version as the page; passing null makes
            // Config fall back to the bundled assets.
            Config.readTheme(this,uuid);
        }else{
            Config.readTheme(this,null);
        }

    }






    private void logMessage(String tag, String msg) {
        Log.i("IONIC.DEPLOY." + tag, msg);
    }
}
