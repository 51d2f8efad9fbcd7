package com.myapp.Merry.Christmas.WallpapersHd;

/**
 * Told when a photo tile is tapped.
 */
public interface PhotoClickListener {

    /**
     * @param position the 0-based index position of the tapped photo
     */
    void openPhotoDetail(int position);
}
