/*
 * Hides the soft keyboard from the view's window whenever the view loses focus.
 */
package gr.vallarel.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * A {@link View.OnFocusChangeListener} that hides the soft keyboard when the view loses focus.
 */
public class KeyboardHideFocusListener implements View.OnFocusChangeListener {

    /**
     * Held weakly so that a listener kept by a view does not by itself keep the context alive.
     */
    private final WeakReference<Context> contextRef;

    public KeyboardHideFocusListener(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager)
                    contextRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with the forced flag.
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
