/*
 * Shows one photo, picked by the intent's position extra, and loads it through the shared
 * ImageCache. A cached image shows at once; otherwise an ImageLoadTask fills the view in later. Up
 * is offered only when a class from activity_000_classes loads and is not this screen.
 */
package com.myapp.Merry.Christmas.WallpapersHd;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Photo detail screen. Shows the photo whose position comes in the "index_position" extra.
 */
public class Gallery113148_Content extends AndromoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // This must run before findViewById, because it calls the setContentView() hook that
        // inflates photo_detail and sets up the action bar's Up button.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Gallery113148_activity_title);

        // When the extra is missing, the first photo is shown; a position past the end of
        // Gallery113148_photo_files makes the array lookup throw.
        int position = getIntent().getIntExtra("index_position",0);
        String path = Gallery113148.CONTENT_DIR + getResources().getStringArray(R.array.Gallery113148_photo_files)[position];

        // Loaded like the index's thumbnails: tagged with its path until the image arrives.
        ImageView photo = findViewById(R.id.photo);
        photo.setTag(path);
        BitmapDrawable drawable = ImageCache.get(this).load(path,new ImageLoadTask(photo,path));
        // Non-null only on a cache hit, where no task runs for this view, so the tag is cleared
        // here.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery113148_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Detail";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // True when some class in activity_000_classes loads and differs from this class; the same
        // answer decides whether onCreate shows the Up button.
        return new NavigationHelper().isReachable(this,"material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_detail);
    }
}
