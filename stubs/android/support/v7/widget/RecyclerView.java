// Stand-in for the support library's RecyclerView: hands on to androidx. Adapter, ViewHolder,
// LayoutManager and State resolve through the subclass; ItemDecoration bridges the callback that
// names RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract static class ItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, State state) {
            // The parent must be this subclass, or the cast throws.
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }
}
