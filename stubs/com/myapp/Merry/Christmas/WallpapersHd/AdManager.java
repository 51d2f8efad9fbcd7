// Stand-in for the ad network, which is not rebuilt here: it loads no banner and only logs the call.
package com.myapp.Merry.Christmas.WallpapersHd;

import android.util.Log;

public class AdManager {
    public static void loadBanner() {
        Log.i("AdManager", "loadBanner: ad network stand-in, no banner");
    }
}
