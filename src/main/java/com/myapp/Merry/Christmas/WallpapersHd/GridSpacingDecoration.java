package com.myapp.Merry.Christmas.WallpapersHd;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the tiles of the photo grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Space on each side of a tile, in pixels: half the gap between two tiles.
     */
    private final int spacing;

    public GridSpacingDecoration(Context context,float dp) {
        // The same half goes on every side, so two neighbours end up two halves apart. At 1px per
        // dp, 4dp gives 2px per side and a 4px gap. The outer edges get only the half.
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state) {
        outRect.set(spacing,spacing,spacing,spacing);
    }
}
