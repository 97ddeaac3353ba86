package gr.vallarel.core.snackbar;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/** A message at the bottom of a screen, in the colours and text style that the caller gives. */
public final class SnackbarBuilder {

    private final Snackbar snackbar;

    private SnackbarBuilder(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarBuilder make(View view, String message) {
        return new SnackbarBuilder(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
    }

    /** The app's usual message: long, and as wide as the screen's content. */
    public SnackbarBuilder useDefaults() {
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        return this;
    }

    public SnackbarBuilder setBackgroundColor(int colorRes) {
        snackbar.setBackgroundTint(ContextCompat.getColor(snackbar.getContext(), colorRes));
        return this;
    }

    public SnackbarBuilder setTextAppearance(int styleRes) {
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) text.setTextAppearance(styleRes);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
