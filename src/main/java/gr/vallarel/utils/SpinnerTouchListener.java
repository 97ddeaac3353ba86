package gr.vallarel.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A class that handles listeners of the Spinner and its select items.
 * <p>
 *     It binds the {@link #onItemSelected(AdapterView, View, int, long)} and
 *     {@link #onTouch(View, MotionEvent)} together so that the callback is only notified of
 *     selections that follow a touch on the spinner.
 * </p>
 *
 * Use it as following:
 * <pre>{@code
 *
 * public class SimpleActivity implements OnItemSelectedCallback {
 *
 *     protected void onCreate(Bundle args) {
 *         ...
 *         SpinnerTouchListener listener = new SpinnerTouchListener(this);
 *         mySpinner.setOnItemSelectedListener(listener);
 *         mySpinner.setOnTouchListener(listener);
 *     }
 *
 *     public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
 *         // Handle listener logic
 *     }
 * }
 * } </pre>
 *
 */
public class SpinnerTouchListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Set by any touch and cleared by the next selection, so selections made by code before a
     * touch are ignored.
     */
    private boolean userTouched;
    private OnItemSelectedCallback listener;

    public interface OnItemSelectedCallback {
        void onItemSelected(AdapterView<?> parent, View v, int position, long id);
    }

    public SpinnerTouchListener(OnItemSelectedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only pass the AdapterView listeners if the user has used it
        if(!userTouched) {
            return;
        }

        // Cleared before the callback, so exactly one selection goes through per touch.
        userTouched = false;
        if(listener == null) {
            throw new IllegalArgumentException("Should implement SpinnerOnItemSelectionListener");
        }
        listener.onItemSelected(parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /* Intentionally left blank */
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        userTouched = true;
        // Returning false lets the spinner handle the touch as usual.
        return false;
    }
}
