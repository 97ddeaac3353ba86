/*
 * Binds the cell_promptable_cart_line_item_value layout, whose root is itself the Button, so bind
 * looks up no child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PromptableCartLineItemValueBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same object as the root, so getRoot() and button return one view.
   */
  @NonNull
  public final Button button;

  private PromptableCartLineItemValueBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptableCartLineItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the Button itself; if true were passed, bind
    // would get parent and its cast would fail.
    View root = inflater.inflate(R.layout.cell_promptable_cart_line_item_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptableCartLineItemValueBinding bind(@NonNull View rootView) {
    // Without this check a null root would get through the casts below, since casting null never
    // throws, and an instance holding null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with ClassCastException.
    Button button = (Button) rootView;

    return new PromptableCartLineItemValueBinding((Button) rootView, button);
  }
}
