/*
 * Binds UserStatisticsFragment's four counter text views by id in the form ButterKnife generates,
 * and unbind clears them along with the fragment reference.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserStatisticsFragment_ViewBinding implements Unbinder {
  private UserStatisticsFragment target;

  public UserStatisticsFragment_ViewBinding(UserStatisticsFragment target, View source) {
    this.target = target;

    // Throws if a counter view is missing from the layout or is not a TextView.
    target.mUserReviewsCount = Utils.findRequiredViewAsType(source, R.id.user_reviews_count_value, "field 'mUserReviewsCount'", TextView.class);
    target.mUserReviewsRatingValue = Utils.findRequiredViewAsType(source, R.id.user_reviews_rating_value, "field 'mUserReviewsRatingValue'", TextView.class);
    target.mUserShopReviewsValue = Utils.findRequiredViewAsType(source, R.id.user_shop_reviews_value, "field 'mUserShopReviewsValue'", TextView.class);
    target.mUserDiscussionsCountValue = Utils.findRequiredViewAsType(source, R.id.user_discussion_comments_count_value, "field 'mUserDiscussionsCountValue'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStatisticsFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserReviewsCount = null;
    target.mUserReviewsRatingValue = null;
    target.mUserShopReviewsValue = null;
    target.mUserDiscussionsCountValue = null;
  }
}
