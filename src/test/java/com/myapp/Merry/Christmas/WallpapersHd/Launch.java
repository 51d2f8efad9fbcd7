package com.myapp.Merry.Christmas.WallpapersHd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would: the launch intent from the manifest, through the
 * PackageManager. Prints the title and the thumbnails drawn, and writes the screen to
 * target/screen.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // startApp runs image loads inline and drains the main looper, so the thumbnails are
        // already in place.
        Activity activity = Screens.startApp();

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        int drawn = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // A thumbnail counts as drawn once its ImageView holds any drawable.
            if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                drawn++;
            }
        }
        System.out.println("Started " + activity.getClass().getSimpleName() + ", title: " + activity.getActionBar().getTitle()
                + ", thumbnails drawn: " + drawn);

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw() render real pixels. The decor view has its laid-out
        // size after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(),screen.getHeight(),Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. Under mvn that is the project, whose
        // target/ holds the build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
