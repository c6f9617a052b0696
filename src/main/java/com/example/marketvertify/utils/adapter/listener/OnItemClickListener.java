/*
 * Watches every touch on a RecyclerView through a GestureDetector and, on a single tap over a row,
 * calls SimpleOnItemClick with the adapter, the tapped child view and its adapter position. It
 * only reports taps when the adapter is a BaseQuickAdapter and the position is known. It never
 * claims the touch stream, so scrolling and child listeners behave as before.
 */
package com.example.marketvertify.utils.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.marketvertify.utils.adapter.BaseQuickAdapter;

/**
 * Touch listener for a RecyclerView that reports a single tap on a row with the row's view and
 * adapter position. It only watches the touches, so the rows' own click listeners still work.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    /**
     * Built on the first touch, because creating it needs the RecyclerView's context.
     */
    private GestureDetector gestureDetector;
    /**
     * The view the detector was built for; the tap callback reads it to find rows.
     */
    private RecyclerView recyclerView;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Rebuilt when the listener starts receiving touches from a different RecyclerView, so
        // taps are looked up in the right view.
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    int position = recyclerView.getChildAdapterPosition(child);
                    // NO_POSITION appears when the row is being removed or the adapter changed and
                    // layout has not caught up; such a tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    SimpleOnItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView and its children; the detector
        // only watches.
        return false;
    }

    /**
     * Never called, since onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
