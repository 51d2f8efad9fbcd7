package com.myapp.Merry.Christmas.WallpapersHd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Content provider that provides a ContentProvider-like interface over local asset files
 */
public class FileAssetProvider extends ContentProvider {

    /**
     * Asset manager for open files.
     */
    private AssetManager assets;

    @Override
    /**
     * Not supported.
     *
     * @param uri not used
     * @param selection not used
     * @param selectionArgs not used
     *
     * @return always 0
     */
    public int delete(Uri uri,String selection,String[] selectionArgs) {
        return 0;
    }

    @Override
    /**
     * Not supported.
     *
     * @param uri Not used
     *
     * @return All assets treated as of the jpeg mime type for now
     */
    public String getType(Uri uri) {

        // Every asset is reported as image/jpeg whatever its extension; the MIME column in query
        // uses the same value.
        return "image/jpeg";
    }

    @Override
    /**
     * Not supported.
     *
     * @param uri not used
     * @param contentValues not used
     *
     * @return always null
     */
    public Uri insert(Uri uri,ContentValues contentValues) {
        return null;
    }

    @Override
    /**
     * Handles initial setup duties once the provider has been fully created.
     *
     * @return always true
     */
    public boolean onCreate() {

        // The asset manager is fetched once here and shared by every open and query call.
        assets = getContext().getAssets();

        return true;
    }

    @Override
    /**
     *
     * Receives uris intended for this provider via ContentResolver and returns the appropriate
     * file
     *
     * @param uri The location of the file to open
     * @param mode ignored mode, only reading supported
     *
     * @return FileDescriptor of the requested asset
     *
     * @throws FileNotFoundException if uri refers to an invalid asset
     */
    public AssetFileDescriptor openAssetFile(Uri uri,String mode) throws FileNotFoundException {

        // The leading slash of the URI path is dropped so the rest is a path relative to the
        // assets root, e.g. "/Gallery113148/gallery_0/snow.jpg" opens the asset
        // "Gallery113148/gallery_0/snow.jpg".
        String assetPath = uri.getPath().substring(1);

        if (assetPath == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try {
            // A missing asset makes openFd throw IOException, which is rethrown as
            // FileNotFoundException because that is the exception callers of a content provider
            // expect from an open.
            return assets.openFd(assetPath);
        }
        catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    /**
     * Not supported.
     *
     * @param uri Not used
     * @param mode Not used
     * @return Always null
     */
    public ParcelFileDescriptor openFile(Uri uri,String mode) {

        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri,String mimeTypeFilter,Bundle opts) throws FileNotFoundException {

        // Same path rule as openAssetFile; the MIME filter and options are not consulted, so any
        // requested type gets the raw asset.
        String assetPath = uri.getPath().substring(1);

        if (assetPath == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try {
            return assets.openFd(assetPath);
        }
        catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    /**
     * Returns a cursor on the asset identified by the given uri. The size column is only included
     * when a nonzero size could be determined.
     *
     * @param uri The uri of the asset to be queried
     * @param projection name of columns to return; ignored
     * @param selection selection string; ignored
     * @param selectionArgs selection string parameters; ignored
     * @param sortOrder sort order; ignored
     *
     * @return a cursor with a single row describing the asset
     */
    public Cursor query(Uri uri,String[] projection,String selection,String[] selectionArgs,String sortOrder) {

        String assetPath = uri.getPath().substring(1);
        // Size stays 0 whenever the asset cannot be opened, and a 0 size leaves the SIZE column
        // out of the cursor entirely.
        long size = 0;

        if (assetPath != null) {

            try {
                AssetFileDescriptor fd = assets.openFd(assetPath);
                if (fd != null) {

                    size = fd.getLength();
                    // The descriptor is needed only for its length, so it is closed right away
                    // instead of being held by the cursor.
                    fd.close();
                }
            }
            catch (IOException e) {}
        }

        //  Create the cursor with the columns that apply
        String[] cursList = null;

        // The column list and the row values below must keep the same order; adding a column to
        // one branch means adding it to the matching row.
        if (size == 0) {
            cursList = new String[] {
                    OpenableColumns.DISPLAY_NAME,MediaStore.MediaColumns.MIME_TYPE,MediaStore.MediaColumns.DATA
            };
        }
        else {
            cursList = new String[] {
                    OpenableColumns.DISPLAY_NAME,OpenableColumns.SIZE,MediaStore.MediaColumns.MIME_TYPE,MediaStore.MediaColumns.DATA
            };
        }

        MatrixCursor cursor = new MatrixCursor(cursList);

        // DISPLAY_NAME and DATA both get only the file name, e.g. "snow.jpg", never the full asset
        // path.
        String lastSegment = uri.getLastPathSegment();

        //  Create the only row of the cursor
        cursor.addRow(size == 0 ? new Object[] {
                lastSegment,//  DISPLAY_NAME
                "image/jpeg",   //  MIME_TYPE
                lastSegment //  DATA
        } : new Object[] {
                lastSegment,//  DISPLAY_NAME
                size,//  SIZE
                "image/jpeg",   //  MIME_TYPE
                lastSegment //  DATA
        });

        return cursor;
    }

    @Override
    /**
     * Not supported.
     *
     * @param uri not used
     * @param contentValues not used
     * @param selection not used
     * @param selectionArgs not used
     *
     * @return always 0
     */
    public int update(Uri uri,ContentValues contentValues,String selection,String[] selectionArgs) {
        return 0;
    }

    /**
     * Helper method for building error messages
     *
     * @param uri the uri of the asset that cannot be opened
     *
     * @return the error string
     */
    private static String buildErrorMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file,uri);
    }
}
