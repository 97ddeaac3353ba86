package gr.vallarel.utils.badgemanagement;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.broadcast.EventSender;

import com.google.common.util.concurrent.ListenableFuture;

import app.api.ApiException;

import gr.vallarel.utils.BaseListenableWorker;

import java.util.concurrent.TimeUnit;

/**
 * Worker that requests an update of the e-commerce badge and broadcasts the result of the update.
 * It listens for success or failure and notifies the listeners.
 */
public class BadgeUpdateWorker extends BaseListenableWorker implements BadgeProxyBase.BadgeUpdateListener {

    private static final String LOG_TAG = BadgeUpdateWorker.class.getSimpleName();

    BadgeProxy badgeProxy;

    EventSender localBroadcastManager;

    public BadgeUpdateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sets up the service and puts it on queue
     *
     * @param manager         the service manager
     * @param typeToBeUpdated type to be updated
     * @param campaign        campaign responsible for the update
     */
    public static void enqueue(WorkManager manager, int typeToBeUpdated, String campaign) {
        // The unique name with REPLACE means a new request cancels any pending badge update;
        // retries back off exponentially from 30 seconds.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BadgeUpdateWorker.class)
                .setInputData(buildInputData(typeToBeUpdated, campaign))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .setInitialDelay(0L, TimeUnit.SECONDS)
                .setConstraints(BaseListenableWorker.CONNECTED_CONSTRAINTS)
                .build();
        manager.enqueueUniqueWork("badgeUpdateService", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Set up the relevant input data
     * @param typeToBeUpdated type to be updated
     * @param campaign campaign to be sent from
     * @return the input data
     */
    private static Data buildInputData(int typeToBeUpdated, String campaign) {
        return new Data.Builder()
                .putInt("badge_to_be_updated", typeToBeUpdated)
                .putString("badge_update_source", campaign)
                .build();
    }

    private Intent buildUpdatedIntent() {
        return new Intent("gr.vallarel.action.ECOMMERCE_BADGE_UPDATED");
    }

    /**
     * Returns the proxy relevant to the updated type (eCommerce for Cart)
     * @param type type to be updated
     * @return the relevant proxy
     */
    public BadgeProxyBase getProxyForType(int type){
        // Only type 1 is handled; any other value, including the default 0 from missing input,
        // throws before any request is made.
        switch (type){
            case 1: // cart badge
                // The proxy holds the listener weakly, so it is set again on each run to point at
                // the current worker.
                badgeProxy.setListener(this);
                return badgeProxy;
            default:
                throw new UnsupportedOperationException("Badge type not supported yet");
        }
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        sj0.a_2.d(LOG_TAG).n("Badge update work started.");
        // A missing type reads as 0, which getProxyForType rejects.
        int typeToBeUpdated = getInputData().getInt("badge_to_be_updated", 0);
        String campaign = getInputData().getString("badge_update_source");
        BadgeProxyBase badgeProxy = getProxyForType(typeToBeUpdated);
        badgeProxy.requestBadgeUpdate(campaign);
        // The future completes later through onSuccess or onFailure; if the proxy is already busy
        // no callback may come for this run.
        return getFuture();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Only a still-pending future is completed on stop, so a finished result is not
        // overwritten.
        if (!getFuture().isDone())
            getCompleter().set(ListenableWorker.Result.retry());
    }

    @Override
    public void onFailure(ApiException e) {
        sj0.a_2.d(LOG_TAG).n("Badge update failed!", e);
        // Receivers get the error under its own extra, so they can tell failure from a zero count.
        localBroadcastManager.send(buildUpdatedIntent().putExtra("badge_update_process_error", e));
        getCompleter().setException(e);
    }

    @Override
    public void onSuccess(int eCommerceValue) {
        sj0.a_2.d(LOG_TAG).n("Badge update succeeded! Value: " + eCommerceValue);
        localBroadcastManager.send(buildUpdatedIntent().putExtra("badge_updated_e_commerce_value", eCommerceValue));
        // The broadcast goes out before the work is marked successful.
        getCompleter().set(ListenableWorker.Result.success());
    }
}
