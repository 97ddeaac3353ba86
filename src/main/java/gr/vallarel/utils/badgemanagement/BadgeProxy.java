package gr.vallarel.utils.badgemanagement;

import api.CartApi;

import app.ui.EventLogger;

import progress.ErrorCallback;
import progress.ResultConsumer;

import app.request.AddToCartRequest;

import vallarel.sdk.domain.entities.cart.Cart;

/**
 * Proxy class to communicate with the server to update a badge value and notify any listener of success or failure
 */
public class BadgeProxy extends BadgeProxyBase {

    private final CartApi apiClient;
    /**
     * Tag used for every log line from this proxy.
     */
    private static final String LOG_TAG = "e";
    /**
     * Only reset writes this field; until then it is 0, and it is passed as the shop id.
     */
    private long lastRequestTime;
    private boolean inProgress;
    private final EventLogger errorReporter;


    public BadgeProxy(CartApi apiClient, EventLogger errorReporter) {
        this.apiClient = apiClient;
        this.errorReporter = errorReporter;
    }

    /**
     * Builds the failure listener for the update badge call
     *
     * @param badgeProxy the badge proxy that contains the listener to be invoked upon failure
     * @return the failure listener
     */
    public static ErrorCallback createFailureListener(BadgeProxy badgeProxy) {
        // Fails fast here rather than later inside the callback.
        if (badgeProxy == null) {
            throw new IllegalArgumentException("BadgeProxy cannot be null");
        }
        return e -> {
            // Cleared before notifying, so a listener may request a new update at once.
            badgeProxy.inProgress = false;
            String errorMessage = e.getMessage();
            sj0.a_2.d(LOG_TAG).n("E-COMMERCE BADGE UPDATING failed with message:" + errorMessage);
            badgeProxy.errorReporter.logThrowable(new Exception("E-COMMERCE BADGE UPDATING failed with message: " + errorMessage));
            badgeProxy.notifyListener(l -> l.onFailure(e));
        };
    }

    /**
     * Builds the success listener for the update badge call
     *
     * @param badgeProxy the badge proxy that contains the listener to be invoked upon success
     * @return the success listener
     */
    public static ResultConsumer<Cart> createSuccessListener(BadgeProxy badgeProxy) {
        if (badgeProxy == null) {
            throw new IllegalArgumentException("BadgeProxy cannot be null");
        }
        return (data, meta) -> {
            sj0.a_2.d(LOG_TAG).n("E-COMMERCE BADGE UPDATING succeeded");
            badgeProxy.inProgress = false;
            // The badge shows the total item count from the response meta, not the cart entries.
            badgeProxy.notifyListener(l -> l.onSuccess(meta.totalItemsCount));
        };
    }

    /**
     * Requests the cart meta data from the server to update the badge.
     */
    @Override
    public void requestBadgeUpdate(String campaign) {

        // While a request is pending, further calls are dropped and their listener gets no
        // callback.
        if (isInProgress()) {
            return;
        }

        inProgress = true;
        final AddToCartRequest request = new AddToCartRequest.AddToCartRequestBuilder()
                .rootFields("meta") // only the meta root field is requested
                .withShopId(lastRequestTime)
                .noScratch()
                .withCampaign(campaign)
                .build();
        apiClient.getCart(request, createSuccessListener(this), createFailureListener(this));
    }

    public void reset() {
        lastRequestTime = -1;
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
