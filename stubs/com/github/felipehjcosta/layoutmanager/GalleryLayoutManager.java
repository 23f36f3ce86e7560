// Stand-in for GalleryLayoutManager (com.github.felipehjcosta:gallerylayoutmanager, not served by any registry); own code
// written from the app's caller (PushGalleryDialog): a RecyclerView layout manager that shows a row (or column) of items,
// snaps the item nearest the centre into the centre and lets an ItemTransformer restyle every item by its distance from
// the centre. The layout is LinearLayoutManager's and the snapping LinearSnapHelper's.
package com.github.felipehjcosta.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {

    /** Restyles an item; fraction is the item centre's distance from the centre of the list, in item sizes (0 = centred). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private int initialPosition;

    /** orientation: RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1). */
    public GalleryLayoutManager(int orientation) {
        // LinearLayoutManager keeps no reference to the context
        super(null, orientation, false);
    }

    /** Sets this as the list's layout manager, centres items by snapping, and starts at the given position. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        initialPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        scrollToPosition(selectedPosition);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    /** The position of the item nearest the centre. */
    public int getCurrentSelectedPosition() {
        View snapView = snapHelper.findSnapView(this);
        return snapView != null ? getPosition(snapView) : initialPosition;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentCenter = horizontal
                ? (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f
                : (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float start = horizontal ? getDecoratedLeft(child) : getDecoratedTop(child);
            float size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            if (size <= 0) continue;
            float fraction = (start + size / 2f - parentCenter) / size;
            itemTransformer.transformItem(this, child, fraction);
        }
    }
}
