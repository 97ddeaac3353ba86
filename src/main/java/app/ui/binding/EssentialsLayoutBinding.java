/*
 * Finds the eleven views of one essential recommendation under a LinearLayout root and exposes
 * them as public fields, with the root itself exposed twice, as getRoot and as
 * essentialsContainer. bind looks the views up in a fixed order, from the add button to the title,
 * and throws NullPointerException naming the first one absent. inflate builds the layout,
 * optionally attaches it and hands the root to bind, so both paths apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binding for a cart line's essential recommendation (layout cart_essentials_layout, included in
 * cell_cart_line_item as essentials_layout); its root is the container that is shown or hidden.
 */
public final class EssentialsLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * A ComposeView, so whatever the add control shows must be set on it as Compose content; the
   * binding sets none.
   */
  public final ComposeView cartEssentialItemAdd;
  public final TextView cartEssentialItemCategory;
  public final ImageView cartEssentialItemImage;
  public final TextView cartEssentialItemPricePrefix;
  public final TextView cartEssentialItemSubtitle;
  /**
   * The rating bar and its count carry the cartEssentials prefix while the other fields carry
   * cartEssential; field names follow the layout ids, so renaming an id renames the field.
   */
  public final RatingBar cartEssentialsItemRating;
  public final TextView cartEssentialsItemRatingCount;
  public final LinearLayout contentContainer;
  public final TextView name;
  public final TextView price;
  public final TextView title;

  /**
   * Not looked up: the constructor sets it to the root, so hiding it hides the whole included
   * layout.
   */
  public final LinearLayout essentialsContainer;

  private EssentialsLayoutBinding(LinearLayout rootView, ComposeView cartEssentialItemAdd, TextView cartEssentialItemCategory, ImageView cartEssentialItemImage, TextView cartEssentialItemPricePrefix, TextView cartEssentialItemSubtitle, RatingBar cartEssentialsItemRating, TextView cartEssentialsItemRatingCount, LinearLayout contentContainer, TextView name, TextView price, TextView title) {
    this.rootView = rootView;
    this.cartEssentialItemAdd = cartEssentialItemAdd;
    this.cartEssentialItemCategory = cartEssentialItemCategory;
    this.cartEssentialItemImage = cartEssentialItemImage;
    this.cartEssentialItemPricePrefix = cartEssentialItemPricePrefix;
    this.cartEssentialItemSubtitle = cartEssentialItemSubtitle;
    this.cartEssentialsItemRating = cartEssentialsItemRating;
    this.cartEssentialsItemRatingCount = cartEssentialsItemRatingCount;
    this.contentContainer = contentContainer;
    this.name = name;
    this.price = price;
    this.title = title;
    this.essentialsContainer = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EssentialsLayoutBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so the exception after the block reports the view whose
    // lookup failed.
    missingId: {
      id = R.id.cart_essential_item_add;
      ComposeView cartEssentialItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialItemAdd == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_category;
      TextView cartEssentialItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialItemCategory == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_image;
      ImageView cartEssentialItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialItemImage == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_price_prefix;
      TextView cartEssentialItemPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialItemPricePrefix == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_subtitle;
      TextView cartEssentialItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialItemSubtitle == null) {
        break missingId;
      }

      id = R.id.cart_essentials_item_rating;
      RatingBar cartEssentialsItemRating = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialsItemRating == null) {
        break missingId;
      }

      id = R.id.cart_essentials_item_rating_count;
      TextView cartEssentialsItemRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (cartEssentialsItemRatingCount == null) {
        break missingId;
      }

      // A child container found by lookup, unlike essentialsContainer, which is the root.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout.
      return new EssentialsLayoutBinding((LinearLayout) rootView, cartEssentialItemAdd, cartEssentialItemCategory, cartEssentialItemImage, cartEssentialItemPricePrefix, cartEssentialItemSubtitle, cartEssentialsItemRating, cartEssentialsItemRatingCount, contentContainer, name, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EssentialsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false uses the parent only for layout parameters; the root is added by
    // hand below when asked.
    View root = inflater.inflate(R.layout.cart_essentials_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }
}
