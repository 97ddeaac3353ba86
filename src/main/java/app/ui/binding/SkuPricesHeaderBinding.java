/*
 * Binds a header with an AppBarLayout root that shows an image, a title, a rating, shop text and a
 * map action. bind resolves ten required children by ID in a fixed order, takes the root itself as
 * containerLayout, and throws NullPointerException naming the first ID it cannot find.
 * ClearFiltersBinding builds this binding from its sku_prices_header_container child, so that
 * child must carry all these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkuPricesHeaderBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final ImageView closeAction;

  /**
   * Same object as rootView, exposed under a layout-specific name.
   */
  public final AppBarLayout containerLayout;

  public final ImageView headerImage;

  public final Button mapActionContainer;

  public final ConstraintLayout mapContainer;

  public final RatingBar ratingBar;

  public final ConstraintLayout ratingContainer;

  public final TextView ratingCount;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  public final View shopMapSeparator;

  public final TextView shopsText;

  public final TextView skuPricesHeaderTitle;

  private SkuPricesHeaderBinding(AppBarLayout rootView, ImageView closeAction,
      AppBarLayout containerLayout, ImageView headerImage, Button mapActionContainer,
      ConstraintLayout mapContainer, RatingBar ratingBar, ConstraintLayout ratingContainer,
      TextView ratingCount, View shopMapSeparator, TextView shopsText,
      TextView skuPricesHeaderTitle) {
    this.rootView = rootView;
    this.closeAction = closeAction;
    this.containerLayout = containerLayout;
    this.headerImage = headerImage;
    this.mapActionContainer = mapActionContainer;
    this.mapContainer = mapContainer;
    this.ratingBar = ratingBar;
    this.ratingContainer = ratingContainer;
    this.ratingCount = ratingCount;
    this.shopMapSeparator = shopMapSeparator;
    this.shopsText = shopsText;
    this.skuPricesHeaderTitle = skuPricesHeaderTitle;
  }

  public AppBarLayout getRoot() {
    return rootView;
  }

  public static SkuPricesHeaderBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so the break on a null result leaves id naming the missing view;
    // views after the first failure are never looked up.
    missingId: {
      id = R.id.sku_prices_header_close_action;
      ImageView closeAction = ViewBindings.findChildViewById(rootView, id);
      if (closeAction == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match the root. This step changes no id;
      // if it throws, the exception is ClassCastException, not the missing-view message.
      AppBarLayout containerLayout = (AppBarLayout) rootView;

      id = R.id.sku_prices_header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_map_action_container;
      // findChildViewById's generic result is cast to Button at this assignment, so a view of
      // another type with this ID fails with ClassCastException rather than returning null.
      Button mapActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapActionContainer == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_rating;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_rating_container;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_shop_map_separator;
      View shopMapSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shopMapSeparator == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_shops_text;
      TextView shopsText = ViewBindings.findChildViewById(rootView, id);
      if (shopsText == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_title;
      TextView skuPricesHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuPricesHeaderTitle == null) {
        break missingId;
      }

      // The root is cast again for the private field; the cast at containerLayout already proved
      // the type, so this one cannot fail.
      return new SkuPricesHeaderBinding((AppBarLayout) rootView, closeAction, containerLayout,
          headerImage, mapActionContainer, mapContainer, ratingBar, ratingContainer, ratingCount,
          shopMapSeparator, shopsText, skuPricesHeaderTitle);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null; for example,
    // a layout lacking only the rating count reports sku_prices_header_rating_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
