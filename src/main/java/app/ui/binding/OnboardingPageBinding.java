/*
 * Binds an onboarding page with an image, a checkbox, a button and a title under a
 * ConstraintLayout root. bind resolves each by id in a fixed order, returns a holder only when all
 * four exist, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  /**
   * Bound from the id message, so the layout's message element must be a CheckBox for the cast in
   * bind to succeed.
   */
  public final CheckBox messageCheckBox;

  public final Button next;

  public final TextView title;

  private OnboardingPageBinding(ConstraintLayout rootView, ImageView image,
      CheckBox messageCheckBox, Button next, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.messageCheckBox = messageCheckBox;
    this.next = next;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so after a break it identifies exactly the
    // lookup that failed. For example, it equals R.id.next when only the button is absent.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      CheckBox messageCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (messageCheckBox == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = (Button) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all four children have been found.
      return new OnboardingPageBinding((ConstraintLayout) rootView, image, messageCheckBox, next,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
