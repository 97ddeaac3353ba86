/*
 * Binds a banner card whose root is a MaterialCardView. Its children are action and header texts,
 * two chevron images, a promo icon, a nested card, a ConstraintLayout Group for navigation, and
 * two personalised texts. inflate builds the view from its layout resource and hands it to bind.
 * bind looks up the nine children in order and either fails with a NullPointerException naming the
 * first missing id or constructs the instance. The root appears twice in the result: as rootView
 * behind getRoot and as the public card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlusPromoBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionText;

  /**
   * Looked up below the root, so it is a different object from the root card held in card and
   * rootView.
   */
  @NonNull
  public final MaterialCardView breakdownRoot;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView extraInfoChevron;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView personalisedActionText;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id rather than holding them
   * as children.
   */
  @NonNull
  public final Group topNavigation;

  @NonNull
  public final TextView personalizedText;

  @NonNull
  public final ImageView promoIcon;

  @NonNull
  public final MaterialCardView card;

  private PlusPromoBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView actionText, @NonNull MaterialCardView breakdownRoot,
      @NonNull ImageView chevron, @NonNull ImageView extraInfoChevron, @NonNull TextView header,
      @NonNull TextView personalisedActionText, @NonNull Group topNavigation,
      @NonNull TextView personalizedText, @NonNull ImageView promoIcon,
      @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.breakdownRoot = breakdownRoot;
    this.chevron = chevron;
    this.extraInfoChevron = extraInfoChevron;
    this.header = header;
    this.personalisedActionText = personalisedActionText;
    this.topNavigation = topNavigation;
    this.personalizedText = personalizedText;
    this.promoIcon = promoIcon;
    this.card = card;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so a given parent only supplies layout
   * parameters. Attachment happens afterwards through addView when attachToParent is true. That
   * path needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static PlusPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vallarel_plus_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. If a child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PlusPromoBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups sets id before searching, so a break always leaves id naming the
    // child that was not found.
    missingId: {
      id = R.id.cart_vallarel_plus_banner_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_breakdown_root;
      MaterialCardView breakdownRoot = ViewBindings.findChildViewById(rootView, id);
      if (breakdownRoot == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_extra_info_chevron;
      ImageView extraInfoChevron = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoChevron == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_personalised_action_text;
      TextView personalisedActionText = ViewBindings.findChildViewById(rootView, id);
      if (personalisedActionText == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_top_navigation;
      // Group is looked up like any other child, so a layout without
      // cart_vallarel_plus_banner_top_navigation fails binding even though the Group draws
      // nothing.
      Group topNavigation = ViewBindings.findChildViewById(rootView, id);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_personalized_text;
      TextView personalizedText = ViewBindings.findChildViewById(rootView, id);
      if (personalizedText == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_promo_icon;
      ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoIcon == null) {
        break missingId;
      }

      // The same root object is cast twice here: once into card and once for the constructor's
      // rootView argument. A root that is not a MaterialCardView throws ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

      return new PlusPromoBannerBinding((MaterialCardView) rootView, actionText, breakdownRoot,
          chevron, extraInfoChevron, header, personalisedActionText, topNavigation,
          personalizedText, promoIcon, card);
    }
    // If actionText and promoIcon are both absent, id is
    // R.id.cart_vallarel_plus_banner_action_text at the break, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
