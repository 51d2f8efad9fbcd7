package com.myapp.Merry.Christmas.WallpapersHd;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image in the background, puts it into the cache it is given and shows it on
 * its ImageView while the view is still tagged with the asset's path.
 */
public class ImageLoadTask extends AsyncTask<ImageCache,Void,BitmapDrawable> {

    private final ImageView imageView;
    private final String path;

    public ImageLoadTask(ImageView imageView,String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    protected BitmapDrawable doInBackground(ImageCache... caches) {
        // Reads from the app's assets. A missing asset raises IOException, which gives a null
        // result and leaves the view unchanged.
        try (InputStream in = imageView.getContext().getAssets().open(path)) {
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(),BitmapFactory.decodeStream(in));
            // The image is cached before the view check, so the cache keeps it even when the view
            // has moved on.
            caches[0].put(path,drawable);
            return drawable;
        }
        catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        // A view reused for another path in the meantime keeps its new image.
        if (drawable != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // The cleared tag marks the view as done. A later result for the same path then leaves
            // it alone.
            imageView.setTag(null);
        }
    }
}
