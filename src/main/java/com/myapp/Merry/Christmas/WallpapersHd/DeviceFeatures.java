package com.myapp.Merry.Christmas.WallpapersHd;

import android.app.WallpaperManager;

/**
 * What this device lets the app do.
 */
final class DeviceFeatures {

    /**
     * @return true where the device won't let the app set a wallpaper
     */
    static boolean isRestrictedDevice() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // Either check failing counts as restricted. isSetWallpaperAllowed needs API 24.
        return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
    }
}
