/*
 * Drives a ReviewsView that pages through user reviews from the review gateway and can delete a
 * single review. Both request methods check the inherited loading flag first, so a call made while
 * it is set is dropped. Success handlers come from the static factory methods, which register the
 * presenter with CallbackFactory, log the response and then update pagination and the view.
 * Failures of either request go to CallbackFactory's default failure handler.
 */
package app.favorites.presenter;

import java.util.List;

import api.ReviewGateway;

import app.api.AuthSession;

import logging.Logger;

import app.mvp.CallbackFactory;

import progress.ListResultConsumer;
import progress.ResultConsumer;

import app.request.SkuRequest;

import app.screen.base.DataView;

import vallarel.sdk.data.rest.model.NoContent;
import vallarel.sdk.domain.entities.review.UserReview;

public class ReviewsPresenter extends BaseSessionPresenter<ReviewsView> {
    private final ReviewGateway reviewService;

    public ReviewsPresenter(ReviewGateway reviewGateway, AuthSession authSession) {
        super(authSession);
        this.reviewService = reviewGateway;
    }

    /**
     * Builds the delete success handler; on success the view switches to its empty state rather
     * than reloading the list.
     */
    public static ResultConsumer<NoContent> deleteCallback(ReviewsPresenter reviewsPresenter) {
        CallbackFactory.prepare(reviewsPresenter);
        return (noContent, meta) -> {
            CallbackFactory.logger(reviewsPresenter).log(noContent, meta);
            Logger.tag(reviewsPresenter.getClass().getSimpleName()).debug("API Callback: \"success\"");
            reviewsPresenter.withView(ReviewsView::showEmptyState);
        };
    }

    /**
     * Builds the page success handler, which stores the response's pagination when there is one
     * and keeps the previous pagination otherwise.
     */
    public static ListResultConsumer<List<UserReview>> reviewsCallback(ReviewsPresenter reviewsPresenter) {
        CallbackFactory.prepare(reviewsPresenter);
        return (list, meta) -> {
            CallbackFactory.logger(reviewsPresenter).log(list, meta);
            Logger.tag(reviewsPresenter.getClass().getSimpleName()).debug("API Callback: \"success\"");
            if (meta != null && meta.getPagination() != null) {
                reviewsPresenter.setPagination(meta.getPagination());
            }
            // An empty first page sends onDone instead of setData, while any other page, even an
            // empty one, goes to setData; for example, page 1 with zero items gives onDone and
            // page 3 with zero items gives setData with an empty list.
            if (!reviewsPresenter.getPagination().isFirstPage() || !list.isEmpty()) {
                reviewsPresenter.withView(view -> view.setData(list));
            } else {
                reviewsPresenter.withView(LoadCallback::onDone);
            }
        };
    }

    /**
     * The request carries the SKU id and sends the review id as the entity id.
     */
    public void deleteReview(long skuId, long reviewId) {
        if (isLoading()) {
            return;
        }
        setLoading(true);
        withView(DataView::showLoading);
        this.reviewService.deleteUserReview(new SkuRequest.SkuBuilder().setSkuId(skuId).entityId(reviewId).build(), deleteCallback(this), CallbackFactory.defaultFailureCallback(this));
    }

    /**
     * A logged-out session only gets the content view and no request is made.
     */
    public void loadNextPage() {
        if (!getSession().isLoggedIn()) {
            withView(DataView::showContent);
            return;
        }
        // Nothing is sent once the stored pagination reports the last page or while a request is
        // loading.
        if (pagination.isLastPage() || isLoading()) {
            return;
        }
        setLoading(true);
        onRequestStart();
        // Asks for the page after the stored one, so numbering follows whatever pagination the
        // last successful reply stored.
        this.reviewService.fetchUserReviews(new SkuRequest.SkuBuilder().page(pagination.getPage() + 1).build(), reviewsCallback(this), CallbackFactory.defaultFailureCallback(this));
    }
}
