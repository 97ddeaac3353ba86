/*
 * Shows four counters from the user's stats, namely reviews, rating, shop reviews and discussion
 * comments, in text views that ButterKnife binds in onViewCreated. Values only change when
 * updateUser or saveUser is called, both of which copy the stats into the views. It registers no
 * profile receiver and ignores clicks.
 */
package gr.vallarel.ui.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import vallarel.sdk.model.User;

/**
 * This fragment shows user's statistical data
 * (reviews, shop reviews, discussion comments etc).
 */
public class UserStatisticsFragment extends BaseUserProfileFragment {

    @BindView(R.id.user_reviews_count_value)
    TextView mUserReviewsCount;

    @BindView(R.id.user_reviews_rating_value)
    TextView mUserReviewsRatingValue;

    @BindView(R.id.user_shop_reviews_value)
    TextView mUserShopReviewsValue;

    @BindView(R.id.user_discussion_comments_count_value)
    TextView mUserDiscussionsCountValue;

    public static Fragment newInstance() {
        return new UserStatisticsFragment();
    }

    /**
     * Left empty, so this fragment gets no profile-update broadcasts and relies on direct
     * updateUser or saveUser calls.
     */
    @Override
    protected void initUserReceiver() {

    }

    /**
     * Updates text field with user statistics onto the view
     *
     * @param statistics the user data containing the statistics
     */
    private void bindStatistics(User statistics) {
        // Requires a non-null stats object; each value is turned into text with String.valueOf,
        // without rounding or localized formatting.
        mUserReviewsCount.setText(String.valueOf(statistics.stats.reviewsCount));
        mUserReviewsRatingValue.setText(String.valueOf(statistics.stats.reviewsRating));
        mUserShopReviewsValue.setText(String.valueOf(statistics.stats.shopReviewsCount));
        mUserDiscussionsCountValue.setText(String.valueOf(statistics.stats.discussionCommentsCount));
    }

    @Override
    public void updateUser(User newUser) {
        bindStatistics(newUser);
    }

    @Override
    public void saveUser(User newUser) {
        // Only rebinds the views; unlike the settings fragment it sends no update broadcast.
        updateUser(newUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after super lets the base class produce the view before the fields are set.
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_statistics;
    }

    @Override
    public void onClick(View v) {}
}
