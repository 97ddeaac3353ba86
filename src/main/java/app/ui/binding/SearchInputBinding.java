/*
 * Gives typed access to a search input layout rooted at a ConstraintLayout, with an EditText, a
 * ComposeView for pills and a clear ImageView. bind takes an already inflated view, looks up the
 * three children by id, and throws naming the first missing one. The layout field is the root
 * itself, so layout and getRoot return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ComposeView pills;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView searchInputClear;

  private SearchInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull ComposeView pills, @NonNull ConstraintLayout layout,
      @NonNull ImageView searchInputClear) {
    this.rootView = rootView;
    this.input = input;
    this.pills = pills;
    this.layout = layout;
    this.searchInputClear = searchInputClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      // input is checked first, so if both input and pills are missing, the message names input.
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.pills;
      ComposeView pills = ViewBindings.findChildViewById(rootView, id);
      if (pills == null) {
        break missingId;
      }

      // layout is not searched for: it is rootView cast directly, so it never triggers the
      // missing-id path. A root that is not a ConstraintLayout fails here with ClassCastException
      // before search_input_clear is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.search_input_clear;
      ImageView searchInputClear = ViewBindings.findChildViewById(rootView, id);
      if (searchInputClear == null) {
        break missingId;
      }

      return new SearchInputBinding((ConstraintLayout) rootView, input, pills, layout,
          searchInputClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
