/*
 * Checks the launcher screen's grid: three tiles with loaded thumbnails and cleared tags, the gap
 * between tiles, and a log under the AdManager tag. It also checks that an ImageLoadTask result
 * lands on its view only while that view is still tagged with its path, and is cached either way.
 */
package com.myapp.Merry.Christmas.WallpapersHd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

    @Test
    public void startShowsTheTitledGridOfThumbnails() throws Exception {
        Activity index = Screens.startApp();

        assertTrue(index instanceof Gallery113148);
        assertEquals("Merry Christmas Wallpapers",index.getActionBar().getTitle().toString());
        RecyclerView recycler = index.findViewById(R.id.recycler);
        assertEquals(3,recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(32,((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
            // A null tag means the load finished and put its image on the view.
            assertNull(thumbnail.getTag());
        }
        // 4dp between neighbouring tiles, at this screen's 1px per dp.
        assertEquals(4,recycler.getChildAt(1).getLeft() - recycler.getChildAt(0).getRight());
        assertTrue(ShadowLog.getLogsForTag("AdManager").size() > 0);
    }

    @Test
    public void aLoadedImageShowsOnlyOnAViewStillTaggedWithItsPath() throws Exception {
        Activity index = Screens.startApp();
        String path = Gallery113148.CONTENT_DIR + "red.jpg";

        ImageView reused = new ImageView(index);
        reused.setTag("another path");
        // startApp made AsyncTask work run inline, so decoding and the cache put happen here; the
        // tag check waits for idle().
        new ImageLoadTask(reused,path).execute(ImageCache.get(index));
        Screens.idle();
        // The view is tagged with a different path, so onPostExecute leaves it untouched.
        assertNull(reused.getDrawable());
        assertEquals("another path",reused.getTag());

        // The result went into the cache all the same.
        ImageView waiting = new ImageView(index);
        // A cache hit returns the drawable at once and never runs this task.
        assertNotNull(ImageCache.get(index).load(path,new ImageLoadTask(waiting,path)));
    }
}
