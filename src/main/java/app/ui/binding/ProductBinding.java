/*
 * Collects the views for this screen: guidelines, a loading indicator, scroll and layout
 * containers, the image, text labels and a category chip. It also holds two nested bindings, one
 * for the shop logo and one for the SKU actions area. bind looks each view up by ID in a fixed
 * order and turns each nested area into its own binding as soon as it is found. It then builds the
 * object through the private constructor, and the first missing view ends the search with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.Chip;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the product screen; its root is the container view itself. It has no inflate
 * method, so it is only built through bind on an already inflated view.
 */
public final class ProductBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTitle;

  public final ProgressBar loadingProgressBar;

  /**
   * Same object as rootView, so getRoot() and this field return one instance.
   */
  public final ConstraintLayout container;

  public final ConstraintLayout mainViewConstraint;

  public final ScrollView mainViewScrollview;

  public final TextView productAvailability;

  public final Chip productCategoryAction;

  public final ImageView productImage;

  public final TextView productImagesButton;

  public final TextView productPrice;

  public final ConstraintLayout productShopImageContainer;

  /**
   * Nested binding built from the view with ID product_shop_logo, not that view itself.
   */
  public final ShopLogoBinding productShopLogo;

  public final TextView productTitle;

  /**
   * Built from the view with ID sku_cta_container. The constructor receives it as skuCtaContainer
   * and stores it under this name.
   */
  public final SkuActionsBinding skuActions;

  private ProductBinding(ConstraintLayout rootView, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTitle, ProgressBar loadingProgressBar,
      ConstraintLayout container, ConstraintLayout mainViewConstraint, ScrollView mainViewScrollview,
      TextView productAvailability, Chip productCategoryAction, ImageView productImage,
      TextView productImagesButton, TextView productPrice, ConstraintLayout productShopImageContainer,
      ShopLogoBinding productShopLogo, TextView productTitle, SkuActionsBinding skuCtaContainer) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTitle = guidelineTitle;
    this.loadingProgressBar = loadingProgressBar;
    this.container = container;
    this.mainViewConstraint = mainViewConstraint;
    this.mainViewScrollview = mainViewScrollview;
    this.productAvailability = productAvailability;
    this.productCategoryAction = productCategoryAction;
    this.productImage = productImage;
    this.productImagesButton = productImagesButton;
    this.productPrice = productPrice;
    this.productShopImageContainer = productShopImageContainer;
    this.productShopLogo = productShopLogo;
    this.productTitle = productTitle;
    this.skuActions = skuCtaContainer;
  }

  /**
   * Returns the root given to bind, the same instance as container.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ProductBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a check breaks out of this block it still
    // names the missing view. The order of the checks decides which ID is reported when several
    // are absent.
    missingId: {
      id = R.id.guideline_end_padding;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start_padding;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because findChildViewById only searches
      // the root's descendants and never returns the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.main_view_constraint;
      ConstraintLayout mainViewConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainViewConstraint == null) {
        break missingId;
      }

      id = R.id.main_view_scrollview;
      ScrollView mainViewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainViewScrollview == null) {
        break missingId;
      }

      id = R.id.product_availability;
      TextView productAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productAvailability == null) {
        break missingId;
      }

      id = R.id.product_category_action;
      Chip productCategoryAction = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryAction == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_images_button;
      TextView productImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (productImagesButton == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_shop_image_container;
      ConstraintLayout productShopImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productShopImageContainer == null) {
        break missingId;
      }

      id = R.id.product_shop_logo;
      View productShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (productShopLogo == null) {
        break missingId;
      }
      // Binding the logo right after its null check means a missing logo view is reported by ID
      // before ShopLogoBinding.bind is ever called.
      ShopLogoBinding binding_productShopLogo = ShopLogoBinding.bind(productShopLogo);

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.sku_cta_container;
      View skuCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuCtaContainer == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate as they are, not through the missing-ID message
      // below.
      SkuActionsBinding binding_skuCtaContainer = SkuActionsBinding.bind(skuCtaContainer);

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // Guidelines, several TextViews and ConstraintLayouts), so a swap would compile and bind the
      // wrong view.
      return new ProductBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          guidelineTitle, loadingProgressBar, container, mainViewConstraint, mainViewScrollview,
          productAvailability, productCategoryAction, productImage, productImagesButton,
          productPrice, productShopImageContainer, binding_productShopLogo, productTitle,
          binding_skuCtaContainer);
    }
    // getResourceName turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
