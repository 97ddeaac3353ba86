/*
 * Binds the views of a cart essential item card whose root is a MaterialCardView. bind takes an
 * already inflated view, looks up ten children by ID in a fixed order, and builds a binding that
 * holds them plus the root itself. No inflate method exists here, so the caller must inflate the
 * layout and pass its root in. A missing child stops binding with a NullPointerException naming
 * that child's ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class CartEssentialItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object as cardView, since bind passes the cast root for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ComposeView addToCart;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricePrefix;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field declaration order, and the constructor call in bind must
   * pass the views in exactly this sequence; several parameters are TextViews, so a swap would
   * compile and bind the wrong widget.
   */
  private CartEssentialItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView addToCart, @NonNull TextView category, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView pricePrefix,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RatingBar rating,
      @NonNull TextView ratingCount, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout contentContainer) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.category = category;
    this.image = image;
    this.name = name;
    this.price = price;
    this.pricePrefix = pricePrefix;
    this.subtitle = subtitle;
    this.title = title;
    this.rating = rating;
    this.ratingCount = ratingCount;
    this.cardView = cardView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEssentialItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the exception below names whichever view was
    // missing first.
    int id;
    // Each failed lookup breaks from this block and skips the constructor; the checks run in a
    // fixed order, so if both the image and the title are absent, the image ID is the one
    // reported.
    missingId: {
      id = R.id.cart_essential_item_add;
      ComposeView addToCart = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_category;
      TextView category = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_price;
      TextView price = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_price_prefix;
      TextView pricePrefix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pricePrefix == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.cart_essential_item_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // These two IDs use the cart_essentials prefix rather than cart_essential, so any rename in
      // the layout must match each spelling exactly.
      id = R.id.cart_essentials_item_rating;
      RatingBar rating = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.cart_essentials_item_rating_count;
      TextView ratingCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      // No lookup is needed here because the card field is the root view itself; the cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.essentials_content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new CartEssentialItemBinding((MaterialCardView) rootView, addToCart, category, image, name, price, pricePrefix, subtitle, title, rating, ratingCount, cardView, contentContainer);
    }
    // getResourceName converts the stored ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
