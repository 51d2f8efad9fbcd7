/*
 * Drives the Wallpaper item of a tile's long-press menu against Robolectric's storage, MediaStore
 * and package shadows. Each chosen photo must be copied into a folder under the public Pictures
 * directory and offered in a chooser as a MediaStore uri, and a MediaStore row that already exists
 * must be reused. The storage permission must be requested, after a rationale when one is due, and
 * acted on only when granted. When no app takes Set as, the wallpaper must be set directly or
 * through the system chooser.
 */
package com.myapp.Merry.Christmas.WallpapersHd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperTest {

    /**
     * The permission whose request and grant these tests check.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static File saved(String name) {
        // Where the app's saved copies are expected; the tests compare these files with the
        // assets.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"Merry Christmas Wallpapers Hd/" + name);
    }

    private static void grantStorage() {
        // Granting this on the application before the screen asks lets a save go ahead without any
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void savesEachPhotoAndOffersItsMediaStoreUriToSetAs() throws Exception {
        grantStorage();
        Activity index = Screens.startApp();
        ShadowContentResolver resolver = shadowOf(index.getContentResolver());

        // Two saves in a row: the second must not overwrite the first, and goes to wallpaper1.jpg
        // instead.
        Screens.choose(index,0,R.string.photo_context_menu_wallpaper);
        Screens.choose(index,1,R.string.photo_context_menu_wallpaper);

        assertArrayEquals(Screens.asset("red.jpg"),Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        assertArrayEquals(Screens.asset("green.jpg"),Files.readAllBytes(saved("wallpaper1.jpg").toPath()));
        String[] names = {"wallpaper.jpg","wallpaper1.jpg"};
        // Inserts and started activities are both recorded in order, so the i-th insert pairs with
        // the i-th chooser taken off the list.
        for (int i = 0; i < 2; i++) {
            assertEquals(saved(names[i]).getAbsolutePath(),
                    resolver.getInsertStatements().get(i).getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // the next chooser.
            Intent chooser = shadowOf(index).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
            Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA,setAs.getAction());
            // The uri of the row just inserted.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,ContentUris.removeId(setAs.getData()));
        }
    }

    @Test
    public void aFileAlreadyInTheMediaStoreKeepsItsRow() throws Exception {
        grantStorage();
        Activity index = Screens.startApp();
        RoboCursor row = new RoboCursor();
        // The MediaStore query for the saved file now finds one row, with _ID 42.
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media._ID));
        row.setResults(new Object[][] {{42}});
        shadowOf(index.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,row);

        Screens.choose(index,0,R.string.photo_context_menu_wallpaper);

        Intent setAs = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The Set-as uri is built from that row's id, and no new row is inserted.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/42",setAs.getData().toString());
        assertTrue(shadowOf(index.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void withoutStoragePermissionItAsksAndActsOnlyOnAGrant() throws Exception {
        Gallery113148 index = (Gallery113148) Screens.startApp();

        // No grant has been made, so the third tile's choice requests the permission instead of
        // saving.
        Screens.choose(index,2,R.string.photo_context_menu_wallpaper);
        assertArrayEquals(STORAGE,shadowOf(index).getLastRequestedPermission().requestedPermissions);
        // The result calls below pass this same code back.
        assertEquals(2,shadowOf(index).getLastRequestedPermission().requestCode);
        // Clears any activity started so far, so the null check after the denial sees only what
        // the result callback starts.
        shadowOf(index).getNextStartedActivity();

        // After a denial, nothing is written and nothing is started.
        index.onRequestPermissionsResult(2,STORAGE,new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved("wallpaper.jpg").exists());
        assertNull(shadowOf(index).getNextStartedActivity());

        grantStorage();
        // With the grant recorded and reported, the pending choice is carried out: the third photo
        // is saved and the chooser opens.
        index.onRequestPermissionsResult(2,STORAGE,new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(Screens.asset("blue.jpg"),Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        assertEquals(Intent.ACTION_CHOOSER,shadowOf(index).getNextStartedActivity().getAction());
    }

    @Test
    public void aRationaleIsShownBeforeAskingAgain() throws Exception {
        Activity index = Screens.startApp();
        // With a rationale due, the screen shows it first and holds back the request.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0],true);

        Screens.choose(index,0,R.string.photo_context_menu_wallpaper);
        assertNull(shadowOf(index).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(index.getString(R.string.file_save_permission_request),shadowOf(rationale).getMessage().toString());

        // Accepting the rationale leads to the same permission request, with the same code as
        // before.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(2,shadowOf(index).getLastRequestedPermission().requestCode);
    }

    @Test
    public void whenNoAppTakesSetAsTheWallpaperIsSetAnotherWay() throws Exception {
        grantStorage();
        Activity index = Screens.startApp();
        // With activity checks on, starting an intent that no registered activity resolves fails
        // as it would on a device, so no app takes Set as here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // No wallpaper chooser either: the photo becomes the wallpaper directly.
        Screens.choose(index,0,R.string.photo_context_menu_wallpaper);
        // The bitmap reached WallpaperManager itself, as the system wallpaper.
        assertEquals(90,shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // The success toast follows the wallpaper-changed broadcast, which idle() delivers.
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Screens.idle();
        assertEquals(index.getString(R.string.wallpaper_set_successfully),ShadowToast.getTextOfLatestToast());

        // With the system wallpaper chooser there, it is opened instead.
        ComponentName chooser = new ComponentName("com.android.wallpaper","com.android.wallpaper.Picker");
        shadowOf(index.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter setWallpaper = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        setWallpaper.addCategory(Intent.CATEGORY_DEFAULT);
        // The DEFAULT category is needed because the chooser check resolves ACTION_SET_WALLPAPER
        // with MATCH_DEFAULT_ONLY, which matches only filters that carry it.
        shadowOf(index.getPackageManager()).addIntentFilterForActivity(chooser,setWallpaper);
        Screens.choose(index,1,R.string.photo_context_menu_wallpaper);
        // Once the chooser resolves, it is opened instead of the wallpaper being set directly.
        assertEquals(Intent.ACTION_SET_WALLPAPER,shadowOf(index).getNextStartedActivity().getAction());
    }
}
