package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class HomeViewAppBarLayoutBehaviour extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Default constructor for instantiating HomeViewAppBarLayoutBehaviour in code.
     */
    public HomeViewAppBarLayoutBehaviour() {
        super();
    }

    /**
     * Default constructor for inflating HomeViewAppBarLayoutBehaviour from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public HomeViewAppBarLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false only when the last adapter item is the last completely visible one and the
     * first completely visible one is item 0.
     */
    public boolean canScroll(LinearLayoutManager layoutManager, RecyclerView.Adapter adapter) {
        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() -1) {
            return true;
        } else {
            return layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // Assumes the visible CardView's first child is a RecyclerView with a LinearLayoutManager.
        // Any other layout causes a ClassCastException.
        if (child instanceof CardView && child.getVisibility() == View.VISIBLE) {
            RecyclerView recyclerView = (RecyclerView) ((CardView) child).getChildAt(0);
            // Intercepts touches only when the list cannot scroll, so that gestures go to the app
            // bar instead.
            return !canScroll((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView.getAdapter());
        } else {
            return super.onInterceptTouchEvent(parent, child, event);
        }
    }
}
