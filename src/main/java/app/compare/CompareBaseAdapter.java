package app.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.adapter.AdapterDelegate;

import com.niobiumlabs.android.apps.vallarel.R;

import vallarel.sdk.data.rest.model.CompareSpec;

/**
 * The base CompareSpec adapter.
 */
public abstract class CompareBaseAdapter extends AdapterDelegate<CompareSpec> {

    /**
     * Loaded once and shared by every view this adapter animates.
     */
    protected final Animation fadeInAnimation;

    protected CompareBaseAdapter(Context context, LayoutInflater inflater) {
        // Passes no click listener, so spec cells do not react to clicks.
        super(context, inflater, null, null);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.compare_fade_in_animation);
    }
    /**
     * Animate a {@link TextView} using the fade-in animation.
     *
     * @param textViews the array of {@link TextView}s to animate.
     */
    protected void animateViews(TextView... textViews) {
        // An empty argument list starts no animation.
        for (TextView textView : textViews) {
            textView.startAnimation(fadeInAnimation);
        }
    }
}
