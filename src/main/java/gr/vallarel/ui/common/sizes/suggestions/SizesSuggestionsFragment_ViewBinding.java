/*
 * Finds each of the fragment's annotated views by id in the source view and assigns it to the
 * matching field, checking its type. Clicks on the back, close and apply views are routed to the
 * fragment's onClick through debouncing listeners. unbind clears every field and listener, and it
 * may only be called once.
 */
package gr.vallarel.ui.common.sizes.suggestions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SizesSuggestionsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SizesSuggestionsFragment target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View backActionView;

  private View closeActionView;

  private View applyButtonView;

  public SizesSuggestionsFragment_ViewBinding(final SizesSuggestionsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is absent or the view
    // has the wrong type.
    target.mMissingMessage = Utils.findRequiredViewAsType(source, R.id.sku_sizes_suggestions_missing_message, "field 'mMissingMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_back_action, "field 'mBackAction' and method 'onClick'");
    target.mBackAction = Utils.castView(view, R.id.sku_sizes_header_back_action, "field 'mBackAction'", ImageView.class);
    backActionView = view;
    // The debouncing listener drops extra clicks until it is re-enabled on a later main-thread
    // pass, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_close_action, "field 'mCloseAction' and method 'onClick'");
    target.mCloseAction = Utils.castView(view, R.id.sku_sizes_header_close_action, "field 'mCloseAction'", ImageView.class);
    closeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.sku_sizes_suggestions_background_image, "field 'mBackgroundImage'", ImageView.class);
    // The list uses the platform id android.R.id.list, not an app id.
    target.mList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_apply_button, "field 'mApplyButton' and method 'onClick'");
    target.mApplyButton = Utils.castView(view, R.id.sku_sizes_apply_button, "field 'mApplyButton'", Button.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SizesSuggestionsFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissingMessage = null;
    target.mBackAction = null;
    target.mTitle = null;
    target.mCloseAction = null;
    target.mBackgroundImage = null;
    target.mList = null;
    target.mApplyButton = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it alive.
    backActionView.setOnClickListener(null);
    backActionView = null;
    closeActionView.setOnClickListener(null);
    closeActionView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
