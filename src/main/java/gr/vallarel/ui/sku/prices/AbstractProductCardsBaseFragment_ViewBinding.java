/*
 * Connects the fragment's view fields to views in an inflated layout by id and clears them again.
 * The constructor looks up each of the twelve views as a required view of the declared type and
 * assigns it to the matching field; unbind sets the same fields to null and drops the target, so a
 * second unbind fails.
 */
package gr.vallarel.ui.sku.prices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public class AbstractProductCardsBaseFragment_ViewBinding implements Unbinder {
  private AbstractProductCardsBaseFragment target;

  /**
   * ButterKnife.bind creates this with the fragment and its root view; each lookup searches that
   * view's hierarchy.
   */
  public AbstractProductCardsBaseFragment_ViewBinding(AbstractProductCardsBaseFragment target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type, so the inflated layout must contain all twelve ids.
    target.mClearFiltersButton = Utils.findRequiredViewAsType(source, R.id.action_clear_filters, "field 'mClearFiltersButton'", Button.class);
    target.mClearFiltersContainer = Utils.findRequiredViewAsType(source, R.id.clear_filters_container, "field 'mClearFiltersContainer'", ScrollView.class);
    target.mPricesHeaderImage = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_image, "field 'mPricesHeaderImage'", ImageView.class);
    target.mPricesHeaderText = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_title, "field 'mPricesHeaderText'", TextView.class);
    target.mPricesHeaderShopText = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_shops_text, "field 'mPricesHeaderShopText'", TextView.class);
    target.mPricesHeaderRatingContainer = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_rating_container, "field 'mPricesHeaderRatingContainer'", ConstraintLayout.class);
    target.mPricesHeaderRating = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_rating, "field 'mPricesHeaderRating'", RatingBar.class);
    target.mPricesHeaderRatingCount = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_rating_count, "field 'mPricesHeaderRatingCount'", TextView.class);
    target.mPricesHeaderCloseAction = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_close_action, "field 'mPricesHeaderCloseAction'", ImageView.class);
    target.mPricesHeaderContainer = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_container, "field 'mPricesHeaderContainer'", AppBarLayout.class);
    target.mPricesMapActionContainer = Utils.findRequiredViewAsType(source, R.id.sku_prices_header_map_action_container, "field 'mPricesMapActionContainer'", Button.class);
    target.mPricesMapGroupContainer = Utils.findRequiredViewAsType(source, R.id.sku_header_map_group, "field 'mPricesMapGroupContainer'", Group.class);
  }

  @Override
  public void unbind() {
    AbstractProductCardsBaseFragment target = this.target;
    // The target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding keeps no reference to the fragment afterwards.
    this.target = null;

    // Releases every view reference so the fragment does not keep a destroyed hierarchy; the
    // fields must not be used after this.
    target.mClearFiltersButton = null;
    target.mClearFiltersContainer = null;
    target.mPricesHeaderImage = null;
    target.mPricesHeaderText = null;
    target.mPricesHeaderShopText = null;
    target.mPricesHeaderRatingContainer = null;
    target.mPricesHeaderRating = null;
    target.mPricesHeaderRatingCount = null;
    target.mPricesHeaderCloseAction = null;
    target.mPricesHeaderContainer = null;
    target.mPricesMapActionContainer = null;
    target.mPricesMapGroupContainer = null;
  }
}
