package com.myapp.Merry.Christmas.WallpapersHd;

import android.support.v4.content.FileProvider;

/**
 * Thin subclass of the support library's FileProvider.
 */
public class FileProviderWrapper extends FileProvider {
}
