// Stand-in for the cocos2d-x engine's activity (not rebuilt here): only what cocosLink uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Records the screen's pixel width and height in static fields when created, and only stores the
 * package name it is given.
 */
public class Cocos2dxActivity extends Activity {
    public static int screenWidth;
    public static int screenHeight;
    private static String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    protected void setPackageName(String packageName) {
        Cocos2dxActivity.packageName = packageName;
    }
}
