/*
 * Connects a ShopLocationBottomSheet to its views: the constructor looks up ten views by id under
 * the given source view and assigns them to the target's fields, and unbind clears those fields
 * and the target reference. unbind may run once per binding; a second call throws.
 */
package gr.vallarel.widgets;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class ShopLocationBottomSheet_ViewBinding implements Unbinder {
    private ShopLocationBottomSheet target;

    public ShopLocationBottomSheet_ViewBinding(ShopLocationBottomSheet target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the expected class, naming
        // the quoted field in the message.
        target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.shop_location_main_layout, "field 'mSlidingLayout'", ConstraintLayout.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.shop_location_parent_layout, "field 'mParentLayout'", CoordinatorLayout.class);
        target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_location_logo, "field 'mShopLogo'", ConstraintLayout.class);
        target.mRating = Utils.findRequiredViewAsType(source, R.id.shop_location_rating_bar, "field 'mRating'", RatingBar.class);
        target.mRatingCount = Utils.findRequiredViewAsType(source, R.id.shop_location_rating_count, "field 'mRatingCount'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.shop_location_price, "field 'mPrice'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.shop_location_distance, "field 'mDistance'", TextView.class);
        target.mAddressInfo = Utils.findRequiredViewAsType(source, R.id.shop_location_address_info, "field 'mAddressInfo'", TextView.class);
        target.mPhones = Utils.findRequiredViewAsType(source, R.id.shop_location_phones, "field 'mPhones'", TextView.class);
        target.mNavigate = Utils.findRequiredViewAsType(source, R.id.shop_location_navigate, "field 'mNavigate'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopLocationBottomSheet target = this.target;
        // A null target means unbind already ran, so repeated calls are rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the sheet.
        this.target = null;

        // Dropping the view references lets the views be released while the sheet object lives on.
        target.mSlidingLayout = null;
        target.mParentLayout = null;
        target.mShopLogo = null;
        target.mRating = null;
        target.mRatingCount = null;
        target.mPrice = null;
        target.mDistance = null;
        target.mAddressInfo = null;
        target.mPhones = null;
        target.mNavigate = null;
    }
}
