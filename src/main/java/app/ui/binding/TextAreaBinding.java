/*
 * Binds a text-area layout rooted in a ConstraintLayout with an EditText input, a
 * remaining-characters text and a title text. bind looks the three up in that order. On the first
 * miss it throws a NullPointerException naming the absent id; otherwise it wraps them in a new
 * instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable child; the remaining-characters and title children are plain TextViews.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView remainingCharacters;

  @NonNull
  public final TextView title;

  private TextAreaBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull TextView remainingCharacters, @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.remainingCharacters = remainingCharacters;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAreaBinding bind(@NonNull View rootView) {
    int id;
    // The order sets which id is reported. With the input present and both texts missing, the
    // break happens at text_area_remaining_characters, and text_area_title is never checked.
    missingId: {
      id = R.id.text_area_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.text_area_remaining_characters;
      TextView remainingCharacters = ViewBindings.findChildViewById(rootView, id);
      if (remainingCharacters == null) {
        break missingId;
      }

      id = R.id.text_area_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new TextAreaBinding((ConstraintLayout) rootView, input, remainingCharacters, title);
    }
    // getResourceName turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
