/*
 * Detects a horizontal swipe and reports it once per gesture to an OnSwipeListener. As a
 * RecyclerView item touch listener it only records where a press starts and never intercepts. As a
 * view touch listener it records the start, fires on movement and re-arms on release or cancel.
 * Both roles share the start coordinates.
 */
package gr.vallarel.widgets;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeGestureListener implements View.OnTouchListener, RecyclerView.OnItemTouchListener {

    private boolean gestureEnabled = true;
    private float startX;
    private float startY;

    private OnSwipeListener listener;

    public SwipeGestureListener(OnSwipeListener swipeListener) {
        this.listener = swipeListener;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startX = e.getX();
            startY = e.getY();
        }

        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (listener == null)
            return false;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            startX = motionEvent.getX();
            startY = motionEvent.getY();
        }

        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float dX = startX - motionEvent.getX();
            float dY = startY - motionEvent.getY();


            // Fires when horizontal travel exceeds vertical travel and 30 pixels; a press at x=100
            // moving to x=140 with 10 px of vertical drift gives dX=-40 and calls onSwipeLeft.
            if (gestureEnabled && Math.abs(dX) > Math.abs(dY) && Math.abs(dX) > 30) {
                if (dX < 0) {
                    // Clearing gestureEnabled stops further callbacks until ACTION_UP or
                    // ACTION_CANCEL.
                    gestureEnabled = false;
                    listener.onSwipeLeft(view, motionEvent);
                }

                if (dX > 0) {
                    gestureEnabled = false;
                    listener.onSwipeRight(view, motionEvent);
                }
            }
        }

        else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            gestureEnabled = true;
        }

        // Returns false, so the view still receives the events.
        return false;
    }


    public interface OnSwipeListener {
        void onSwipeRight(View view, MotionEvent motionEvent);
        void onSwipeLeft(View view, MotionEvent motionEvent);
    }

}
