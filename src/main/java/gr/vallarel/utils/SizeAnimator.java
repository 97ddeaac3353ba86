package gr.vallarel.utils;

import android.animation.ValueAnimator;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Utility methods for starting size animations for a specific view
 */

public class SizeAnimator {

  public Animation loadSizeAnimation(ContextThemeWrapper c) {
    return AnimationUtils.loadAnimation(c.getBaseContext(), R.anim.size_fade_animation);

  }

  /**
   * Do the size animation
   *
   * @param v       the view to be animated
   * @param start   the start size
   * @param end     the final size
   * @param isWidth we are animating width or height
   */
  public static void animateSize(final View v, final int start, final int end, final boolean isWidth) {
    // Flips the selected state when the animation starts, so successive calls alternate it
    // whatever the direction.
    v.setSelected(!v.isSelected());
    ValueAnimator animator = ValueAnimator.ofInt(start, end);
    animator.addUpdateListener(valueAnimator -> {
      if (isWidth) {
        // Writes into the view's existing layout params, so the view must already have them.
        // requestLayout applies each frame's value.
        v.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
      } else {
        v.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
      }
      v.requestLayout();
    });
    animator.setInterpolator(new DecelerateInterpolator());
    // 200 ms with deceleration: the size changes fast at first and slows toward the end.
    animator.setDuration(200);
    animator.start();
  }

}
