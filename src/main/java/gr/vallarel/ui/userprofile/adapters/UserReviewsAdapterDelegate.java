/*
 * Builds and fills list rows for the user's own reviews, on top of the shared review-cell adapter.
 * createViewHolder inflates a row and hands the cell click listener and analytics logger to the
 * holder, which wires its clicks once. bindItem then maps a UserReview onto the row each time the
 * row is shown. Binding runs in a fixed order: status label and background, product title,
 * helpful-votes text, action tags, media slider, media message, and last the edit/delete actions,
 * whose visibility overrides what was set earlier. The status label's tag, which the holder reads
 * on click, is written during binding.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.annotation.Nullable;

import app.ui.AnalyticsLogger;
import app.ui.adapters.BaseReviewCellAdapter;
import gr.vallarel.utils.AppUtils;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.widgets.MediaThumbGallerySlider;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vallarel.sdk.domain.entities.review.ApprovedReviewState;
import vallarel.sdk.domain.entities.review.DefaultReviewState;
import vallarel.sdk.domain.entities.review.HiddenReviewState;
import vallarel.sdk.domain.entities.review.IgnoredReviewState;
import vallarel.sdk.domain.entities.review.NotReviewableReviewState;
import vallarel.sdk.domain.entities.review.PendingRephraseReviewState;
import reviewstate.ReviewAction;
import vallarel.sdk.domain.entities.review.UserReview;

/**
 * Responsible for creating and binding views for {@link UserReview}s in a RecyclerView. It inherits
 * from {@link BaseReviewCellAdapter}.
 */
public class UserReviewsAdapterDelegate extends BaseReviewCellAdapter {

    /**
     * Passed to each holder so that a tap on the status label can log an event.
     */
    private final AnalyticsLogger analytics;

    /**
     * Resolved once per delegate, after the superclass constructor has run. bindItem uses it as a
     * String.format pattern with the helpful count and the total vote count.
     */
    private final String helpfulText = context.getString(R.string.user_reviews_helpful_text);

    public UserReviewsAdapterDelegate(Context context,
                                      LayoutInflater layoutInflater,
                                      AnalyticsLogger analytics,
                                      View.OnClickListener cellClickListener) {
        super(context, layoutInflater, cellClickListener, new ArrayList<>());
        this.analytics = analytics;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.cell_user_review, parent, false);
        return new OwnUserReviewViewHolder(view, clickListener, analytics);
    }

    @Override
    protected void bindItem(List<UserReview> items,
                               int position,
                               RecyclerView.ViewHolder holder,
                               List<Object> payloads) {
        // The base cell binding runs first, so the settings below take precedence over it.
        super.bindViewHolder(items, position, holder, payloads);
        UserReview review = items.get(position);
        OwnUserReviewViewHolder viewHolder = (OwnUserReviewViewHolder) holder;

        // Approved and default states show no status label. Any other state gets the tinted status
        // container and a label chosen in bindStatusLabel.
        if (review.getState() instanceof ApprovedReviewState || review.getState() instanceof DefaultReviewState) {
            viewHolder.reviewStatusLabel.setVisibility(View.GONE);
            viewHolder.actionLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.actionLayout.setVisibility(View.VISIBLE);
            applyStatusBackground(viewHolder);
            bindStatusLabel(viewHolder, review);
        }

        // Without a product the title is hidden, and with one an empty name also hides it. The
        // product id goes into the tag so a click handler can tell which product was tapped.
        if (review.getAbstractSku() == null) {
            viewHolder.reviewSkuTitle.setVisibility(View.GONE);
        } else {
            viewHolder.reviewSkuTitle.setVisibility(
                    TextUtils.isEmpty(review.getAbstractSku().getName())
                            ? View.GONE
                            : View.VISIBLE
            );

            viewHolder.reviewSkuTitle.setText(review.getAbstractSku().getName());
            viewHolder.reviewSkuTitle.setTag(review.getAbstractSku().getId());
        }

        // Hidden when there are no votes, but the text is set in every case. For example, 3
        // helpful out of 5 votes passes 3 and then 5 to the pattern.
        viewHolder.reviewUsefulRatio.setVisibility(review.getVotes().hasVotes() ? View.VISIBLE : View.GONE);
        viewHolder.reviewUsefulRatio.setText(
                String.format(
                        Locale.getDefault(),
                        helpfulText,
                        review.getVotes().getHelpfulCount(),
                        review.getVotes().getCount()
                )
        );
        // Both action views carry the whole review, so a click handler can read which review an
        // edit or delete tap refers to.
        viewHolder.editMyReview.setTag(review);
        viewHolder.deleteMyReview.setTag(review);

        // The slider is optional in the layout, so it is bound only when the view exists.
        if (viewHolder.reviewCellMediaSlider != null) {
          getReviewHelper().bindMediaSlider(
              viewHolder.reviewCellMediaSlider,
              review,
              (skuId, mediaList) -> {
              }
          );
        }

        // A null message hides the container, and any non-null message shows it.
        if (review.getMediaMessage() == null) {
            viewHolder.informationalMessageContainer.setVisibility(View.GONE);
        } else {
            viewHolder.informationalMessageContainer.setVisibility(View.VISIBLE);
            viewHolder.informationalMessage.setText(review.getMediaMessage());
        }

        // Runs last, so its actionLayout visibility replaces both the VISIBLE set above and the
        // GONE set for ignored reviews in bindStatusLabel.
        bindOwnActions(review, viewHolder);
    }

    /**
     * Shows the action row only when the review reports actions. Edit and delete are each shown
     * only when that action is in the review's action list.
     */
    private void bindOwnActions(UserReview review, OwnUserReviewViewHolder viewHolder) {
        viewHolder.actionLayout.setVisibility(review.hasActions() ? View.VISIBLE : View.GONE);

        viewHolder.reviewEditAction.setVisibility(
                review.getActions().contains(ReviewAction.EDIT) ? View.VISIBLE : View.GONE
        );

        viewHolder.reviewDeleteAction.setVisibility(
                review.getActions().contains(ReviewAction.DELETE) ? View.VISIBLE : View.GONE
        );
    }

    private void bindStatusLabel(OwnUserReviewViewHolder viewHolder, UserReview review) {
        // showRejectionTooltip reads this tag on click. It is set for every non-approved,
        // non-default state and cleared only for not-reviewable reviews.
        viewHolder.reviewStatusLabel.setTag(review);
        viewHolder.reviewStatusLabel.setVisibility(View.VISIBLE);
        // Clears any info icon left over from a recycled row before the state branches run. Only
        // ignored reviews add the icon back.
        viewHolder.reviewStatusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (review.getState() instanceof HiddenReviewState) {
            viewHolder.reviewStatusLabel.setText(R.string.user_reviews_hidden_info_label);
        } else if (review.getState() instanceof IgnoredReviewState) {
            viewHolder.reviewStatusLabel.setText(R.string.user_reviews_ignored_info_label);
            viewHolder.actionLayout.setVisibility(View.GONE);
            viewHolder.reviewStatusLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icn_info, 0
            );
        } else if (review.getState() instanceof PendingRephraseReviewState) {
            viewHolder.reviewStatusLabel.setText(R.string.user_reviews_request_rephrase_info_label);
            viewHolder.reviewStatusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (review.getState() instanceof NotReviewableReviewState) {
            // The state's reason becomes the label text itself, and the null tag makes a tap on
            // the label do nothing.
            viewHolder.reviewStatusLabel.setText(review.getState().getReason());
            viewHolder.reviewStatusLabel.setTag(null);
        }
    }


    /**
     * Picks the status container colour by dark mode. It is called only for states that show a
     * status label.
     */
    private void applyStatusBackground(OwnUserReviewViewHolder viewHolder) {
        if (AppUtils.isDarkMode(context)) {
            viewHolder.ownReviewCellStatusContainer.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.white_tertiary_variant)
            );
        } else {
            viewHolder.ownReviewCellStatusContainer.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.review_rephrase_background_color)
            );
        }
    }

    /**
     * Holder for one own-review row. Butter Knife fills the annotated fields in the constructor,
     * and click listeners are attached once there rather than on every bind.
     */
    static class OwnUserReviewViewHolder extends BaseReviewCellAdapter.ReviewCellViewHolder {

        @BindView(R.id.review_informational_message_root)
        LinearLayout informationalMessageContainer;

        @BindView(R.id.own_review_cell_edit)
        TextView editMyReview;

        @BindView(R.id.own_review_cell_delete)
        TextView deleteMyReview;

        @BindView(R.id.review_informational_message_text)
        TextView informationalMessage;

        /**
         * Nullable because the layout may lack the slider, in which case the binding leaves this
         * field null.
         */
        @Nullable
        @BindView(R.id.review_cell_media_slider)
        MediaThumbGallerySlider reviewCellMediaSlider;

        @BindView(R.id.review_cell_sku_title)
        TextView reviewSkuTitle;

        @BindView(R.id.review_cell_status_label)
        TextView reviewStatusLabel;

        @BindView(R.id.review_cell_usefull_ratio)
        TextView reviewUsefulRatio;

        @BindView(R.id.review_cell_date_posted)
        TextView reviewDatePosted;

        @BindView(R.id.my_review_cell_action_layout)
        LinearLayout actionLayout;

        /**
         * Same view as editMyReview. This field drives visibility, while the other carries the
         * review tag and the click listener.
         */
        @BindView(R.id.own_review_cell_edit)
        TextView reviewEditAction;

        @BindView(R.id.own_review_cell_delete)
        TextView reviewDeleteAction;

        @BindView(R.id.review_cell_status_container)
        LinearLayout ownReviewCellStatusContainer;

        OwnUserReviewViewHolder(View view,
                                View.OnClickListener cellClickListener,
                                AnalyticsLogger analytics) {
            super(view);
            // Must run before the listener calls below, which use the bound fields.
            ButterKnife.bind(this, view);
            editMyReview.setOnClickListener(cellClickListener);
            deleteMyReview.setOnClickListener(cellClickListener);
            reviewSkuTitle.setOnClickListener(cellClickListener);
            // The lambda captures the row root as the tooltip's anchor; view1 is the tapped label
            // and is not used for placement.
            reviewStatusLabel.setOnClickListener(view1 -> showRejectionTooltip(analytics, view, view1));
        }

        /**
         * Shows the review state's reason above the row and logs a click event. This happens only
         * if the label's tag holds a review and that reason is non-empty; otherwise the tap is
         * ignored and nothing is logged.
         */
        private void showRejectionTooltip(AnalyticsLogger analytics, View rootView, View v) {
            if (reviewStatusLabel.getTag() == null) return;

            // Reads the review stored by bindStatusLabel, so the reason always belongs to the item
            // last bound to this row.
            String rejectionReason = ((UserReview) reviewStatusLabel.getTag()).getState().getReason();
            if (TextUtils.isEmpty(rejectionReason)) return;
            analytics.logEvent("user_profile", "review/rejection_reason/click", null);
            ViewUtils.showTooltipForView(rootView.getContext(), rootView, Tooltip.Gravity.TOP, rejectionReason, 0);
        }
    }
}
