/*
 * Loads a theme property list and keeps its navigation bar tint color in a static field for the
 * rest of the app. readTheme picks the source: bundled assets when no uuid is given, or a
 * theme.plist inside the app-private directory named by the uuid. A getTheme overload opens the
 * stream, and readPlist parses and closes it. If no stream can be opened, navigationColor keeps
 * whatever value it already had.
 */
package com.bridario.exe;

import android.content.Context;
import android.util.Log;

import io.keiji.plistparser.PListDict;
import io.keiji.plistparser.PListException;
import io.keiji.plistparser.PListParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Config {
    private static String TAG="Config";

    public static String navigationColor;
    public static String server;

    /**
     * Expects a root dictionary holding a "Color" dictionary, and reads the navigationBarTintColor
     * string from it. Parse, state and read errors are printed and not rethrown.
     */
    private  static void readPlist (InputStream is) {
        // no theme file found
        if (is == null) {
            return;
        }
        // try-with-resources closes the caller's stream on every path, so callers must not reuse
        // it.
        try (InputStream stream = is) {
            PListDict dict = (PListDict) PListParser.parse(stream);

            PListDict color = dict.getPListDict("Color");
            navigationColor = color.getString("navigationBarTintColor");
            Log.e(TAG, "navigationColor "+navigationColor);
        } catch (PListException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void readTheme(Context context,String uuid) {

        InputStream in=null;
        // A null or empty uuid both select the bundled "www/theme.plist" asset.
        if(uuid==null || uuid.length()==0){
            in= getTheme(context);
        }else{
            in= getTheme(context,uuid);
        }

       readPlist(in);

    }

    /**
     * Returns null when the directory or file is absent or when any exception occurs. Callers rely
     * on that null to skip parsing.
     */
    private static InputStream getTheme(Context context,String uuid){
        FileInputStream in=null;
        try{
            File versionDir = context.getDir(uuid, Context.MODE_PRIVATE);
            if(versionDir.exists()){
                String p=versionDir.getAbsolutePath();
                p=p+"/theme.plist";
                File file = new File(p);
                if(file.exists()){
                    in = new FileInputStream(file);
                }
            }

        }catch(Exception e){

        }
        return in;
    }
    /**
     * Returns null if the asset cannot be opened.
     */
    private static InputStream getTheme(Context context){
        InputStream in=null;
        try {
            in = context.getAssets().open("www/theme.plist");
        } catch (IOException e) {

            e.printStackTrace();
        }
        return in;
    }

}
