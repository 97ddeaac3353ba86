/*
 * Shows the signed-in user's own review as one row inside a list of reviews. setMeta turns
 * meta.ownReview into a one-element list and decides from the aggregation flag whether that row
 * sits at position 0 or 1. bindViewHolder ignores the adapter's items and position: it runs the
 * base binding on that single review, then restyles the header as the own-review label followed by
 * the date, and reuses the date view for the usefulness votes. It also shows edit and delete
 * actions tagged with the review and passes media clicks to an optional listener.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.utils.ThemeUtils;
import gr.vallarel.widgets.MediaThumbGallerySlider;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.review.UserReview;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.ReviewMapper;

/**
 * User's own Review
 */
public class OwnAbstractSkuReviewAdapterDelegate extends BaseAbstractSkuReviewAdapterDelegate {

    /**
     * The list stays null until setMeta is called, and until then isItemForViewType matches no
     * row.
     */
    private List<UserReview> ownReviews;
    private boolean actionsVisible;
    private boolean hasOwnReview;
    private ReviewCallbacks.MediaClickListener actionListener;

    public OwnAbstractSkuReviewAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener clickListener,
            List<UserReview> reviews, AnalyticsLogger analyticsLogger) {
        super(context, inflater, clickListener, reviews, analyticsLogger);
        actionsVisible = false;

    }

    /**
     * Get the position at which the own review is shown
     *
     * @return 1 if the flag is set, else 0
     */
    private int getOwnReviewOffset() {
        // For example, when aggregation data is present hasOwnReview is true and the own review
        // matches only position 1; otherwise it matches only position 0.
        return (hasOwnReview ? 1 : 0);
    }

    private void dispatchReviewAction(final UserReview review, final int reviewMediaClickPosition,
            List mediaList) {
        if (actionListener != null) {
            actionListener.onMediaClick(review, reviewMediaClickPosition, mediaList);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new OwnAbstractSkuReviewViewHolder(inflater.inflate(R.layout.cell_sku_own_review, parent, false),
                clickListener);
    }

    @Override
    public boolean isItemForViewType(List<UserReview> items, int position) {
        return ownReviews != null && position == getOwnReviewOffset();
    }

    @Override
    public void bindViewHolder(List<UserReview> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {

        // The base binding always gets the own review at index 0, whatever row the adapter asked
        // for.
        super.bindViewHolder(ownReviews, 0, viewHolder, payloads);
        final OwnAbstractSkuReviewViewHolder holder = (OwnAbstractSkuReviewViewHolder) viewHolder;
        // The date text is read from datePosted right after the base bind, because the votes text
        // below replaces that view's text.
        String date = holder.datePosted.getText().toString();
        String fullTitle = context.getString(R.string.sku_reviews_own_review_label) + " " + date;

        // The label and the space use the Body style and the date the Caption style; with a label
        // of length L and a date of length D, Body covers [0, L+1) and Caption covers [L+1,
        // L+1+D).
        SpannableStringBuilder titleText = ThemeUtils.applyTextAppearance(context, fullTitle,
                R.style.SkzTextAppearance_Body,
                0, fullTitle.length() - date.length());
        SpannableStringBuilder subTitle = ThemeUtils.addTextAppearance(context, titleText, R.style.SkzTextAppearance_Caption,
                fullTitle.length() - date.length(),
                fullTitle.length());
        holder.username.setText(subTitle);

        final UserReview review = ownReviews.get(0);
        // With no votes at all the date view is hidden; otherwise it shows the useful count and
        // the total count, for example 3 and 5.
        if(review.getVotes().getTotalVotes() > 0){
            holder.datePosted.setVisibility(View.VISIBLE);
            holder.datePosted.setText(this.context
                    .getString(R.string.sku_reviews_own_review_usefulness_label,
                    review.getVotes().getUsefulVotes(),
                    review.getVotes().getTotalVotes()));
        }else{
            holder.datePosted.setVisibility(View.GONE);
        }
        // Both buttons are tagged with the review, so the shared click listener knows which review
        // to edit or delete.
        if (actionsVisible) {
            holder.actionContainer.setVisibility(View.VISIBLE);
            holder.editMyReview.setTag(review);
            holder.deleteMyReview.setTag(review);
        } else {
            holder.actionContainer.setVisibility(View.GONE);
        }

        // The slider may be null when the layout has no media slider; media clicks go to
        // actionListener only if one has been set.
        if (holder.reviewCellMediaSlider != null) {
            UserReview current = ownReviews.get(0);
            reviewMediaBinder.bindMedia(holder.reviewCellMediaSlider, current,
                    (clickPosition, mediaList) -> dispatchReviewAction(current, clickPosition, mediaList));
        }

        // The message block appears only when the review has an informational message.
        if (review.getInformationalMessage() == null) {
            holder.informationalMessageContainer.setVisibility(View.GONE);
        } else {
            holder.informationalMessageContainer.setVisibility(View.VISIBLE);
            holder.informationalMessage.setText(review.getInformationalMessage().getText());
        }
    }


    public void setActionsVisible(boolean actionsVisible) {
        this.actionsVisible = actionsVisible;
    }

    public void setActionListener(ReviewCallbacks.MediaClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each call replaces the list with a fresh one holding only the mapped own review, and resets
     * the flag that sets the row offset.
     */
    public void setMeta(Meta meta) {
        ownReviews = new ArrayList<>();
        ownReviews.add(ReviewMapper.toUserReview(meta.ownReview));
        hasOwnReview = meta.hasSkuReviewsAggregation();
    }


    public static class OwnAbstractSkuReviewViewHolder extends BaseAbstractSkuReviewViewHolder {
        @BindView(R.id.own_review_container)
        CardView ownReviewContainer;
        @BindView(R.id.my_review_cell_action_layout)
        LinearLayout actionContainer;
        @BindView(R.id.review_informational_message_root)
        public LinearLayout informationalMessageContainer;
        @BindView(R.id.own_review_cell_edit)
        public TextView editMyReview;
        @BindView(R.id.own_review_cell_delete)
        public TextView deleteMyReview;
        @BindView(R.id.review_informational_message_text)
        public TextView informationalMessage;
        @Nullable
        @BindView(R.id.review_cell_media_slider)
        public MediaThumbGallerySlider reviewCellMediaSlider;

        /**
         * Edit and delete share one click listener; it can tell them apart by view and read the
         * review from the tag set during bind.
         */
        public OwnAbstractSkuReviewViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            editMyReview.setOnClickListener(clickListener);
            deleteMyReview.setOnClickListener(clickListener);
        }


    }

}
