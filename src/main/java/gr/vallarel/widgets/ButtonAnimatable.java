/*
 * Button that can play a size animation, created on first use and reused, and that reports every
 * click as handled.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatButton;

import gr.vallarel.utils.SizeAnimator;

/**
 *Define a button that has additional animations  
 *
 */

public class ButtonAnimatable extends AppCompatButton {

	private SizeAnimator animationFactory;
	private Animation animation;

	public ButtonAnimatable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The factory and the animation are built on the first call and reused after that. The context
	 * is cast to ContextThemeWrapper, so any other Context type throws ClassCastException.
	 */
	public void playAnimation(Context context) {
		if (animationFactory == null)
			animationFactory = new SizeAnimator();
		if (animation == null)
			animation = animationFactory.loadSizeAnimation((ContextThemeWrapper) context);
		startAnimation(animation);
	}

	/**
	 * Returns true even when super.performClick returns false because no click listener is set.
	 */
	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}
}
