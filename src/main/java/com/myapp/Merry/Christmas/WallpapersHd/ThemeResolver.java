package com.myapp.Merry.Christmas.WallpapersHd;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads colours from the current theme.
 */
final class ThemeResolver {

    /**
     * @return the theme's android:colorAccent
     */
    static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent,value,true);
        // The result of resolveAttribute is not checked. An unresolved attribute returns the fresh
        // TypedValue's data of 0.
        return value.data;
    }
}
