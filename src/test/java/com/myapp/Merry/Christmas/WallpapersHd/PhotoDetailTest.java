/*
 * Walks from the index into the photo detail and back. A tap on the second tile must start the
 * detail screen for that photo, which then shows the photo, its title and Up. Up must then return
 * to the index and finish the detail screen.
 */
package com.myapp.Merry.Christmas.WallpapersHd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    @Test
    public void tappingATileOpensItsPhotoAndUpReturnsToTheIndex() throws Exception {
        Activity index = Screens.startApp();
        // The index shows no Up button, unlike the detail screen checked below.
        assertEquals(0,index.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        Screens.tile(index,1).performClick();
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery113148_Content.class.getName(),opened.getComponent().getClassName());

        // Built from the intent the tap started, so its position extra reaches onCreate.
        Activity detail = Robolectric.buildActivity(Gallery113148_Content.class,opened).setup().get();
        // Runs the image load's posted result, so the photo is on its view before it is checked.
        Screens.idle();
        ImageView photo = detail.findViewById(R.id.photo);
        // green.jpg, the second photo, is the one 72 pixels wide.
        assertEquals(72,((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals("Merry Christmas Wallpapers",detail.getActionBar().getTitle().toString());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP,detail.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        shadowOf(detail).clickMenuItem(android.R.id.home);
        // Up starts the first parent class with CLEAR_TOP and then finishes, so the next started
        // activity is the index.
        assertEquals(Gallery113148.class.getName(),shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
