/*
 * Binds the Plus banner cell. inflate builds cell_cart_vallarel_plus_banner and passes the root to
 * bind, which looks up seven child views by id and stores them with the LinearLayout root. The two
 * LinearLayout fields are container groups, and nothing here shows or hides either one. A missing
 * view makes bind throw a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binding for the cart's Plus promo banner: icon and header, then either the top navigation (the
 * action text alone) or the breakdown (personalized text with its action text).
 */
public final class VallarelPlusBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionText;

  /**
   * Both containers are required by bind like the text views, so the layout must hold both ids.
   */
  public final LinearLayout cartVallarelPlusBannerBreakdownRoot;

  public final LinearLayout cartVallarelPlusBannerTopNavigation;

  public final ImageView cartVallarelPlusPromoIcon;

  public final TextView header;

  /**
   * The two spellings, personalised and personalized, both appear in field and resource names, and
   * each must match its id exactly as written.
   */
  public final TextView personalisedActionText;

  public final TextView personalizedText;

  private VallarelPlusBannerBinding(LinearLayout rootView, TextView actionText,
      LinearLayout cartVallarelPlusBannerBreakdownRoot,
      LinearLayout cartVallarelPlusBannerTopNavigation, ImageView cartVallarelPlusPromoIcon,
      TextView header, TextView personalisedActionText, TextView personalizedText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.cartVallarelPlusBannerBreakdownRoot = cartVallarelPlusBannerBreakdownRoot;
    this.cartVallarelPlusBannerTopNavigation = cartVallarelPlusBannerTopNavigation;
    this.cartVallarelPlusPromoIcon = cartVallarelPlusPromoIcon;
    this.header = header;
    this.personalisedActionText = personalisedActionText;
    this.personalizedText = personalizedText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VallarelPlusBannerBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and the first missing one ends the block with id naming it;
      // for example, a layout whose only missing id is the header reports
      // cart_vallarel_plus_banner_header.
      id = R.id.cart_vallarel_plus_banner_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_breakdown_root;
      // The local names are shorter than the fields, and the constructor takes them by position.
      // Swapping the two LinearLayouts, or any of the TextViews, would still compile and would
      // bind the wrong views.
      LinearLayout breakdownRoot = ViewBindings.findChildViewById(rootView, id);
      if (breakdownRoot == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_banner_top_navigation;
      LinearLayout topNavigation = ViewBindings.findChildViewById(rootView, id);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.cart_vallarel_plus_promo_icon;
      ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoIcon == null) {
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

      id = R.id.cart_vallarel_plus_banner_personalized_text;
      TextView personalizedText = ViewBindings.findChildViewById(rootView, id);
      if (personalizedText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VallarelPlusBannerBinding((LinearLayout) rootView, actionText, breakdownRoot,
          topNavigation, promoIcon, header, personalisedActionText, personalizedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added to it.
   */
  public static VallarelPlusBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout name differs from the class name, and every id that bind looks up must exist in
    // this layout.
    View root = inflater.inflate(R.layout.cell_cart_vallarel_plus_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
