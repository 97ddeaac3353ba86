/*
 * A CoordinatorLayout behavior that fades its child view out when a RecyclerView's nested scroll
 * consumes positive vertical movement, and fades it back in on negative movement.
 * onStartNestedScroll accepts only purely vertical scrolls whose direct target child is a
 * RecyclerView. The fadingOut flag, set by the fade-out animation's listener, stops hideFab from
 * being started again while a fade-out is running. The view becomes INVISIBLE only when that
 * animation ends.
 */
package gr.vallarel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.niobiumlabs.android.apps.vallarel.R;

public class ScrollAwareFabBehavior extends CoordinatorLayout.Behavior {
    private static final Interpolator animationInterpolator = new FastOutSlowInInterpolator();

    /**
     * True from the start to the end of the fade-out animation.
     */
    private boolean fadingOut = false;

    public ScrollAwareFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // If the user scrolls back while a fade-out is running, the view is still VISIBLE, so
        // showFab is skipped. The view then ends INVISIBLE and stays that way until the next
        // negative scroll.
        if (dyConsumed > 0 && !fadingOut && child.getVisibility() == View.VISIBLE) {
            hideFab(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            showFab(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The axes must equal SCROLL_AXIS_VERTICAL exactly, so a scroll that declares both axes is
        // refused.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
                && (directTargetChild instanceof RecyclerView);
    }

    private void showFab(final View view) {
        // Visibility is restored before the fade-in starts so the animation is drawn.
        view.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.activity_fadein);
        // The 200 ms set here replaces whatever duration the animation resource declares.
        animation.setDuration(200L);
        animation.setInterpolator(animationInterpolator);
        view.startAnimation(animation);
    }

    private void hideFab(final View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.activity_fadeout);
        animation.setInterpolator(animationInterpolator);
        animation.setDuration(200L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ScrollAwareFabBehavior.this.fadingOut = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScrollAwareFabBehavior.this.fadingOut = false;

                // INVISIBLE keeps the view's layout space, so surrounding views do not shift when
                // it hides.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(animation);
    }
}
