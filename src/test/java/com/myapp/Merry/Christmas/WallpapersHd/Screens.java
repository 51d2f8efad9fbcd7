package com.myapp.Merry.Christmas.WallpapersHd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Drives the app as a person would: starts it from its launch intent, taps and long-presses tiles.
 */
final class Screens {

    /**
     * Starts the launcher activity named by the manifest; image loads run on the calling thread.
     */
    static Activity startApp() throws ClassNotFoundException {
        // AsyncTask background work runs on the calling thread, so loads don't wait on another
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Context context = RuntimeEnvironment.getApplication();
        // This is the intent a home screen sends: the manifest's MAIN/LAUNCHER activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(launcher,intent).setup().get();
        // Runs what image loads posted to the main looper, so results reach their views.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View tile(Activity index,int position) {
        // Positions count laid-out children, so only tiles on screen can be reached.
        return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
    }

    /**
     * Long-presses a tile and picks the context menu item with the given title.
     */
    static void choose(Activity index,int position,int titleId) {
        // The long press opens the context menu as an AlertDialog list.
        tile(index,position).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Matching is on the shown title, and every item with that title is clicked.
            if (items.getItemAtPosition(i).toString().equals(index.getString(titleId))) {
                shadowOf(items).performItemClick(i);
            }
        }
        idle();
    }

    static byte[] asset(String path) throws IOException {
        // Paths are relative to CONTENT_DIR, like the photo names in the array.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(Gallery113148.CONTENT_DIR + path)) {
            return in.readAllBytes();
        }
    }
}
