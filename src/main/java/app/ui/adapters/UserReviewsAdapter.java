package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.SectionedItemAdapter;
import listing.OwnReviewDelegate;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Objects;

import vallarel.sdk.domain.entities.review.UserReview;
import vallarel.sdk.domain.entities.review.UserReviewsExtras;
import vallarel.sdk.domain.entities.sku.AbstractSku;

import app.content.ContentPayload;

/**
 * The adapter that holds all elements of the reviews tab.
 */
public class UserReviewsAdapter extends SectionedItemAdapter<UserReview> {

    private final boolean showExtras;

    public UserReviewsAdapter(final Context context,
                              final LayoutInflater inflater,
                              final View.OnClickListener clickListener,
                              final boolean showExtras) {

        super(context, inflater, clickListener);
        this.showExtras = showExtras;
    }

    /**
     * Sets the sku that the reviews belong to
     *
     * @param sku The sku
     */
    public void setSku(AbstractSku sku) {
        ((SkuReviewsHeaderAdapter)headerDelegate).setSku(sku);
    }

    /**
     * Sets the reviews extras, like ratings, number of reviews for each age range, etc.
     *
     * @param extras The reviews extras
     */
    public void setExtras(final UserReviewsExtras extras) {
        ((SkuReviewsHeaderAdapter) headerDelegate).setReviewsExtras(extras);

        // The own review is marked only when extras are enabled for this adapter and the extras
        // carry one.
        if (extras != null && extras.getOwnSkuReview() != null && showExtras) {
            // view type 300 belongs to the delegate that shows the user's own review
            ((OwnReviewDelegate) getDelegate(300))
                    .setOwnReviewId(extras.getOwnSkuReview().getId3());
        }
    }

    /**
     * Sets the new sort order payload that we need to display as selected, in the order options
     * header
     *
     * @param selectedSortOrder The selected sort order
     */
    public void setSortOrder(ContentPayload selectedSortOrder) {
        ((SkuReviewsHeaderAdapter) headerDelegate).setSelectedFilter(selectedSortOrder);
    }

    /**
     * Updates reviews already in the list in place with data from matching new reviews, keyed by
     * getId3; new reviews with no match are not added, and nothing is removed or reordered.
     */
    public void mergeReviews(final List<UserReview> newReviews) {
        ArrayMap<Object, UserReview> newItemsMap = new ArrayMap<>();
        // When two new reviews share a key, the later one in the list is the one merged.
        for (int i = 0, size = newReviews.size(); i < size; i++) {
            UserReview r = newReviews.get(i);
            newItemsMap.put(r.getId3(), r);
        }

        // No change is signalled here, so the caller must notify the adapter for the merged rows
        // to redraw.
        for (int i = 0; i < items.size(); i++) {
            UserReview currentReview = items.get(i);
            if (newItemsMap.containsKey(currentReview.getId3())) {
                UserReview newReview = newItemsMap.get(currentReview.getId3());
                items.set(i, currentReview.mergeFrom(Objects.requireNonNull(newReview)));
            }
        }
    }

}
