/*
 * Binds a LinearLayout root holding a badge image and a text. bind looks up the badge, casts the
 * root to serve as the container field, and then looks up the text. It fails with a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badge;

  /**
   * The same LinearLayout as rootView, so getRoot and container return one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  private ReviewMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView badge,
      @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_informational_message_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing badge is reported before the cast is
      // tried. A root of the wrong type throws ClassCastException before the text is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.review_informational_message_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ReviewMessageBinding((LinearLayout) rootView, badge, container, text);
    }
    // When only the text is missing, id has moved on to R.id.review_informational_message_text,
    // and that is the resource named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
