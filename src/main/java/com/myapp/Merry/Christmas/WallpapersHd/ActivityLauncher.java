/*
 * Starts a screen by passing the given intent straight to the given activity's startActivity.
 */
package com.myapp.Merry.Christmas.WallpapersHd;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
final class ActivityLauncher {

    static void launch(Activity activity,Intent intent) {
        activity.startActivity(intent);
    }
}
