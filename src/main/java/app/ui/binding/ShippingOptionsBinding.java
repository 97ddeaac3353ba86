/*
 * Holds the twelve child views of a scrolling shipping-options screen whose root is a ScrollView.
 * They include a chip FlexboxLayout, header, footer and logo images, option texts, an empty-state
 * text and a submit button. bind is the only way in: it resolves the children one id at a time in
 * field order and builds the holder only when none is missing. The first null lookup abandons the
 * rest and raises NullPointerException with that id's resource name, so a layout missing several
 * views reports just one per attempt.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.niobiumlabs.android.apps.vallarel.R;

public final class ShippingOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FlexboxLayout chips;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final ImageView footerImage;

  /**
   * Typed as a plain View, so any view class under footer_spacer is accepted.
   */
  @NonNull
  public final View footerSpacer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout regionContentContainer;

  @NonNull
  public final ImageView shippingOptionImage;

  @NonNull
  public final TextView shippingOptionText;

  @NonNull
  public final TextView shippingOptionTitle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView title;

  private ShippingOptionsBinding(@NonNull ScrollView rootView, @NonNull FlexboxLayout chips,
      @NonNull TextView emptyStateText, @NonNull ImageView footerImage, @NonNull View footerSpacer,
      @NonNull ImageView headerImage, @NonNull ImageView logo,
      @NonNull ConstraintLayout regionContentContainer, @NonNull ImageView shippingOptionImage,
      @NonNull TextView shippingOptionText, @NonNull TextView shippingOptionTitle,
      @NonNull MaterialButton submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.chips = chips;
    this.emptyStateText = emptyStateText;
    this.footerImage = footerImage;
    this.footerSpacer = footerSpacer;
    this.headerImage = headerImage;
    this.logo = logo;
    this.regionContentContainer = regionContentContainer;
    this.shippingOptionImage = shippingOptionImage;
    this.shippingOptionText = shippingOptionText;
    this.shippingOptionTitle = shippingOptionTitle;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chips;
      FlexboxLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.footer_spacer;
      View footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.region_content_container;
      // Lookups do not depend on which container a view sits in, because each child's findViewById
      // searches that child's whole subtree.
      ConstraintLayout regionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (regionContentContainer == null) {
        break missingId;
      }

      id = R.id.shipping_option_image;
      ImageView shippingOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionImage == null) {
        break missingId;
      }

      id = R.id.shipping_option_text;
      TextView shippingOptionText = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionText == null) {
        break missingId;
      }

      id = R.id.shipping_option_title;
      TextView shippingOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionTitle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, so missing children are reported before a root of
      // the wrong type. A ScrollView holds at most one direct child, so every view here is found
      // inside that child's subtree.
      return new ShippingOptionsBinding((ScrollView) rootView, chips, emptyStateText, footerImage,
          footerSpacer, headerImage, logo, regionContentContainer, shippingOptionImage,
          shippingOptionText, shippingOptionTitle, submitButton, title);
    }
    // id here is whichever of the twelve lookups returned null. For example, it is footer_spacer
    // when chips through footer_image were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
