package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that does not dispatch any touch events to its items.
 */

public class RecyclerViewNoTouch extends RecyclerView {

	public RecyclerViewNoTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning false drops every touch, so neither the list nor its items react.
		return false;
	}

}
