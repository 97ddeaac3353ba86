/*
 * Wraps a Material Snackbar built on a given view and exposes chainable setters for its duration,
 * animation, background, text style, gravity and action, each returning the same wrapper. The
 * constructor keeps the snackbar, its SnackbarLayout and the message TextView, so later calls can
 * style them directly. Text appearances and background colors can come from raw values, color
 * resources or theme attributes, and the theme attributes are resolved through SnackbarUtils.
 * getSnackbar exposes the underlying snackbar for anything not covered here.
 */
package ui.pagination;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.snackbar.Snackbar;

import com.niobiumlabs.android.apps.vallarel.R;
import app.ui.SnackbarUtils;

public class SnackbarWrapper {

    private final Snackbar.SnackbarLayout layout;
    private final Snackbar snackbar;
    private final TextView textView;
    /**
     * Remembered so applyTextStyle can restore it after each text appearance change; setGravity
     * updates both this field and the view.
     */
    private int gravity = Gravity.CENTER;

    private SnackbarWrapper(View view, CharSequence charSequence) {
        // -1 is Snackbar.LENGTH_SHORT, the duration used until a setter changes it.
        this.snackbar = Snackbar.make(view, charSequence, -1);
        this.layout = (Snackbar.SnackbarLayout) this.snackbar.getView();
        // snackbar_text is the message view inside the Material snackbar layout; it is looked up
        // once here and reused by every text setter.
        this.textView = (TextView) this.layout.findViewById(R.id.snackbar_text);
    }

    public static SnackbarWrapper makeWithResource(View view, int i) {
        // The string id is resolved against the view's resources before the snackbar is built, so
        // an unknown id throws here.
        return new SnackbarWrapper(view, view.getResources().getString(i));
    }

    public static SnackbarWrapper makeWithText(View view, CharSequence charSequence) {
        return new SnackbarWrapper(view, charSequence);
    }

    private int resolveThemeColor(Context context, int i) {
        return SnackbarUtils.resolveThemeAttribute(context, i, true);
    }

    private void applyTextStyle(int textAppearance) {
        // Clears padding and then reapplies the stored gravity, so switching styles never loses a
        // gravity set earlier through setGravity.
        textView.setPadding(0, 0, 0, 0);
        TextViewCompat.setTextAppearance(textView, textAppearance);
        textView.setGravity(gravity);
    }

    private int resolveTextColor(Context context, int i) {
        return resolveThemeColor(context, i);
    }

    private int resolveBackgroundColor(Context context, int i) {
        return resolveThemeColor(context, i);
    }

    public Snackbar getSnackbar() {
        return snackbar;
    }

    public void dismiss() {
        snackbar.show();
    }

    public SnackbarWrapper setAction(int i, View.OnClickListener onClickListener) {
        snackbar.setAction(i, onClickListener);
        return this;
    }

    // Makes the message text itself clickable, with the icon drawn at its end.
    public SnackbarWrapper setActionIcon(int iconResId, View.OnClickListener onClickListener) {
        textView.setOnClickListener(onClickListener);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        return this;
    }

    public SnackbarWrapper setAnimationMode(int animationMode) {
        snackbar.setAnimationMode(animationMode);
        return this;
    }

    public SnackbarWrapper setBackgroundColorRes(int colorResId) {
        // Takes a color resource id and resolves it against the snackbar's context, whereas
        // setBackgroundColor below takes an already resolved color value.
        layout.setBackgroundColor(ContextCompat.getColor(snackbar.getContext(), colorResId));
        return this;
    }

    public SnackbarWrapper setBackgroundColor(int i) {
        layout.setBackgroundColor(i);
        return this;
    }

    public SnackbarWrapper setErrorBackground() {
        layout.setBackgroundColor(resolveBackgroundColor(snackbar.getContext(), R.attr.snackbarErrorBackground));
        return this;
    }

    public SnackbarWrapper setBackgroundAttr(int i) {
        layout.setBackgroundColor(resolveBackgroundColor(snackbar.getContext(), i));
        return this;
    }

    public SnackbarWrapper setDuration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    public SnackbarWrapper setIndefinite() {
        // -2 is Snackbar.LENGTH_INDEFINITE: the snackbar stays until it is dismissed or replaced
        // by another one.
        snackbar.setDuration(-2);
        return this;
    }

    public SnackbarWrapper setShortDuration() {
        snackbar.setDuration(0);
        return this;
    }

    public SnackbarWrapper setGravity(int i) {
        this.gravity = i;
        textView.setGravity(i);
        return this;
    }

    public SnackbarWrapper setTextStyle(int i) {
        applyTextStyle(i);
        return this;
    }

    public SnackbarWrapper setErrorTextStyle() {
        // The theme attribute is resolved through the same helper used for colors, and the result
        // is then applied as a text appearance id.
        applyTextStyle(resolveTextColor(textView.getContext(), R.attr.snackbarErrorTextAppearance));
        return this;
    }

    public SnackbarWrapper hideAction() {
        // GONE also frees the action's space in the layout, so the message can use the full width,
        // unlike INVISIBLE.
        layout.findViewById(R.id.snackbar_action).setVisibility(View.GONE);
        return this;
    }
}
