package com.myapp.Merry.Christmas.WallpapersHd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The ways this device offers to set a wallpaper.
 */
final class WallpaperSupport {

    /**
     * @return true when the app doesn't hold SET_WALLPAPER, so a direct setStream would fail
     */
    static boolean isLegacyBlocked() {
        // checkSelfPermission needs API 23. SET_WALLPAPER is a normal permission, so it is granted
        // at install when the manifest declares it.
        return AndromoApplication.getInstance().checkSelfPermission(Manifest.permission.SET_WALLPAPER)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true when an activity answers Intent.ACTION_SET_WALLPAPER
     */
    static boolean isChooserAvailable() {
        // MATCH_DEFAULT_ONLY counts only activities with CATEGORY_DEFAULT, the ones startActivity
        // reaches. When this finds none, openWallpaperChooser would throw.
        return AndromoApplication.getInstance().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER),PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Starts the system wallpaper chooser.
     */
    static void openWallpaperChooser(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
