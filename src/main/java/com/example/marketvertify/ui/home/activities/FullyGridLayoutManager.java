package com.example.marketvertify.ui.home.activities;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid of picked images. A wrap_content RecyclerView already measures all its rows with this
 * support library, so it can sit inside a scrolling page as is.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
