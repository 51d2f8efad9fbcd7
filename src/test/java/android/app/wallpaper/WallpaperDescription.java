// Test-only placeholder for an Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager
// names in its method signatures; the SDK 35 runtime lacks it, and WallpaperManager can't load
// under Robolectric without it. Nothing here uses it.
package android.app.wallpaper;

/**
 * Must stay empty: only the class's presence is needed.
 */
public final class WallpaperDescription {
}
