/*
 * Binds one social stat item, a number text and a title text under a ConstraintLayout root.
 * inflate creates the item from its layout and adds it to the parent only when asked. bind finds
 * the two texts and throws a NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SocialStatItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statsNumber;

  @NonNull
  public final TextView statsTitle;

  private SocialStatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statsNumber,
      @NonNull TextView statsTitle) {
    this.rootView = rootView;
    this.statsNumber = statsNumber;
    this.statsTitle = statsTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params. Attachment, if requested, happens on the next
    // lines before bind checks the children.
    View root = inflater.inflate(R.layout.layout_social_stat_item_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialStatItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // stats_number is checked first, so if both texts are absent only its name appears in the
    // message.
    missingId: {
      id = R.id.stats_number;
      TextView statsNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statsNumber == null) {
        break missingId;
      }

      id = R.id.stats_title;
      TextView statsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statsTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both texts are found.
      return new SocialStatItemBinding((ConstraintLayout) rootView, statsNumber, statsTitle);
    }
    // The id named here is the one whose lookup failed, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
