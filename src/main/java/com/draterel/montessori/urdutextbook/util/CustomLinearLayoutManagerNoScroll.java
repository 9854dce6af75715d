/*
 * A LinearLayoutManager that reports no vertical scrolling, so a vertical RecyclerView lays out
 * its rows but cannot be dragged or flung.
 */
package com.draterel.montessori.urdutextbook.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose list does not scroll vertically.
 */
public class CustomLinearLayoutManagerNoScroll extends LinearLayoutManager {

    public CustomLinearLayoutManagerNoScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
