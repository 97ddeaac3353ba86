/*
 * Finds each view the cart summary fragment needs by resource id and stores it in the matching
 * fragment field, then clears those fields again on unbind. Each lookup requires the view to exist
 * and to have the stated type; the quoted field name is used in the failure message. The binding
 * holds its fragment only until unbind, and calling unbind twice throws IllegalStateException.
 */
package gr.vallarel.ui.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public class CartSummaryFragment_ViewBinding implements Unbinder {
  private CartSummaryFragment target;

  /**
   * Runs when ButterKnife.bind is called with the fragment and its root view, so every lookup
   * searches only within that view.
   */
  public CartSummaryFragment_ViewBinding(CartSummaryFragment target, View source) {
    this.target = target;

    target.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.mCarts = Utils.findRequiredViewAsType(source, R.id.cart_view_pager, "field 'mCarts'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mEmptyStateContainer = Utils.findRequiredViewAsType(source, R.id.empty_state_container, "field 'mEmptyStateContainer'", NestedScrollView.class);
    target.mSavedItemsCountCell = Utils.findRequiredViewAsType(source, R.id.cell_cart_screen_saved_items_layout, "field 'mSavedItemsCountCell'", MaterialCardView.class);
    target.mHelpCenterEntryCell = Utils.findRequiredViewAsType(source, R.id.cell_cart_screen_help_center_layout, "field 'mHelpCenterEntryCell'", MaterialCardView.class);
    target.mSavedItemsCountText = Utils.findRequiredViewAsType(source, R.id.cell_cart_screen_saved_items_title, "field 'mSavedItemsCountText'", TextView.class);
    target.mEcommerceSuggestedCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.ecommerce_suggested_categories_container, "field 'mEcommerceSuggestedCategoriesContainer'", FrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.tabbed_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCartHeaderText = Utils.findRequiredViewAsType(source, R.id.cart_header_text, "field 'mCartHeaderText'", TextView.class);
  }

  /**
   * Clearing target first makes any later call fail the null check above. Afterwards every bound
   * view field on the fragment is null, which setRefreshEnabled checks for.
   */
  @Override
  public void unbind() {
    CartSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToRefreshLayout = null;
    target.mCarts = null;
    target.mTabs = null;
    target.mEmptyStateContainer = null;
    target.mSavedItemsCountCell = null;
    target.mHelpCenterEntryCell = null;
    target.mSavedItemsCountText = null;
    target.mEcommerceSuggestedCategoriesContainer = null;
    target.mAppBarLayout = null;
    target.mCartHeaderText = null;
  }
}
