/*
 * Binds a social link row whose ConstraintLayout root holds a divider and a network image. inflate
 * builds the row from R.layout.layout_social_link_item_public_profile. bind requires both children
 * before it builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SocialLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view type under social_network_divider satisfies bind.
   */
  @NonNull
  public final View socialNetworkDivider;

  @NonNull
  public final ImageView socialNetworkImage;

  private SocialLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View socialNetworkDivider, @NonNull ImageView socialNetworkImage) {
    this.rootView = rootView;
    this.socialNetworkDivider = socialNetworkDivider;
    this.socialNetworkImage = socialNetworkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself is returned and added to parent separately. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_social_link_item_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLinkItemBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    // If the divider is found but the image is not, the break leaves id at
    // R.id.social_network_image and the exception names that entry.
    missingId: {
      id = R.id.social_network_divider;
      View socialNetworkDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworkDivider == null) {
        break missingId;
      }

      id = R.id.social_network_image;
      ImageView socialNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworkImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed. A root of another type
      // therefore throws ClassCastException, not the missing-view exception.
      return new SocialLinkItemBinding((ConstraintLayout) rootView, socialNetworkDivider,
          socialNetworkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
