/*
 * Connects the @BindView fields of AbstractListingFragment to the views under a given root. The
 * constructor looks up each id and assigns it to its field, and unbind clears them all so the
 * fragment holds no references to a destroyed view hierarchy. Each lookup goes through
 * findRequiredViewAsType, which fails when an id is missing or has the wrong type and names the
 * field in its message.
 */
package gr.vallarel.ui.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public class AbstractListingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AbstractListingFragment target;

  public AbstractListingFragment_ViewBinding(AbstractListingFragment target, View source) {
    this.target = target;

    // Every id here must exist in the hierarchy passed as source, which is the layout inflated in
    // onCreateView.
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.listing_header_container, "field 'mHeaderContainer'", AppBarLayout.class);
    target.mAppliedFiltersList = Utils.findRequiredViewAsType(source, R.id.applied_filters_list, "field 'mAppliedFiltersList'", RecyclerView.class);
    target.mListingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.listing_title, "field 'mListingHeaderTitle'", TextView.class);
    target.mListingSubTitle = Utils.findRequiredViewAsType(source, R.id.listing_sub_title, "field 'mListingSubTitle'", TextView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.header_title_container, "field 'mTitleContainer'", CollapsingToolbarLayout.class);
    target.mListingPromoContainer = Utils.findRequiredViewAsType(source, R.id.listing_promo_container, "field 'mListingPromoContainer'", ViewGroup.class);
    target.mListingPromoImage = Utils.findRequiredViewAsType(source, R.id.listing_promo_image, "field 'mListingPromoImage'", ImageView.class);
    target.mListingPromoTitle = Utils.findRequiredViewAsType(source, R.id.listing_promo_title, "field 'mListingPromoTitle'", TextView.class);
    target.mListingPromoSubtitle = Utils.findRequiredViewAsType(source, R.id.listing_promo_subtitle, "field 'mListingPromoSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractListingFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields in the fragment sees null.
    target.mHeaderContainer = null;
    target.mAppliedFiltersList = null;
    target.mListingHeaderTitle = null;
    target.mListingSubTitle = null;
    target.mTitleContainer = null;
    target.mListingPromoContainer = null;
    target.mListingPromoImage = null;
    target.mListingPromoTitle = null;
    target.mListingPromoSubtitle = null;
  }
}
