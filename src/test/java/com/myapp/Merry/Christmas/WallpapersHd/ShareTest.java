/*
 * Checks sharing and reading back through the app's content providers. A shared photo goes out as
 * an ACTION_SEND in a titled chooser, with a stream uri under the asset provider's authority. That
 * uri must answer a query with name, size and type, and must open to the asset's bytes. A uri
 * naming no asset still gets a row, but with no size, and fails to open; a saved wallpaper must
 * read back through the FileProvider.
 */
package com.myapp.Merry.Christmas.WallpapersHd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Prefix of every asset-provider uri; the asset path follows it.
     */
    private static final String PROVIDER = "content://com.myapp.Merry.Christmas.WallpapersHd.provider.FileAssetProvider/";

    @Test
    public void sharedPhotosReadBackThroughTheAssetProvider() throws Exception {
        Activity index = Screens.startApp();
        ContentResolver resolver = index.getContentResolver();
        String[] photos = {"red.jpg","green.jpg"};

        // Each pass shares a different tile, and its uri must name that tile's asset.
        for (int i = 0; i < 2; i++) {
            Screens.choose(index,i,R.string.photo_context_menu_share);
            Intent chooser = shadowOf(index).getNextStartedActivity();
            assertEquals(index.getString(R.string.share_using),chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND,send.getAction());
            assertEquals("image/jpeg",send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(PROVIDER + Gallery113148.CONTENT_DIR + photos[i],stream.toString());

            byte[] photo = Screens.asset(photos[i]);
            // A query with no projection still returns the display name, the size in bytes and a
            // mime_type column.
            try (Cursor row = resolver.query(stream,null,null,null,null)) {
                assertTrue(row.moveToFirst());
                assertEquals(photos[i],row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertEquals(photo.length,row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
                assertEquals("image/jpeg",row.getString(row.getColumnIndex("mime_type")));
            }
            assertEquals("image/jpeg",resolver.getType(stream));
            // Opened as an asset file descriptor; the bytes must equal the asset itself.
            try (InputStream in = resolver.openAssetFileDescriptor(stream,"r").createInputStream()) {
                assertArrayEquals(photo,in.readAllBytes());
            }
        }
    }

    @Test
    public void aUriNamingNoAssetHasNoSizeAndWontOpen() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri missing = Uri.parse(PROVIDER + Gallery113148.CONTENT_DIR + "none.jpg");

        // The row still carries the uri's last segment as its name, but has no SIZE column, so
        // getColumnIndex gives -1.
        try (Cursor row = resolver.query(missing,null,null,null,null)) {
            assertTrue(row.moveToFirst());
            assertEquals(-1,row.getColumnIndex(OpenableColumns.SIZE));
            assertEquals("none.jpg",row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        try {
            resolver.openAssetFileDescriptor(missing,"r");
            fail();
        }
        catch (FileNotFoundException e) {
            // The message is unable_to_open_file formatted with the uri.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file,missing),e.getMessage());
        }
    }

    @Test
    public void aSavedWallpaperReadsBackThroughTheFileProvider() throws Exception {
        // One external storage root, as on a device.
        File root = Environment.getExternalStorageDirectory();
        // Places the public directories under the external storage root, so the path built below
        // names the file the app wrote.
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity index = Screens.startApp();

        Screens.choose(index,0,R.string.photo_context_menu_wallpaper);

        File saved = new File(root,"Pictures/Merry Christmas Wallpapers Hd/wallpaper.jpg");
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured roots, so this line also shows that the saved file is covered.
        Uri uri = FileProvider.getUriForFile(index,"com.myapp.Merry.Christmas.WallpapersHd.fileprovider",saved);
        try (InputStream in = index.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()),in.readAllBytes());
        }
        // The saved wallpaper is a byte-for-byte copy of the first photo.
        assertArrayEquals(Screens.asset("red.jpg"),Files.readAllBytes(saved.toPath()));
    }
}
