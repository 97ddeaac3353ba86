/*
 * Runs a one-off background job that fetches the user's profile, stores it in preferences and
 * announces it with a broadcast. enqueue schedules the job; startWork starts the API call and
 * returns the base class future, which the success or failure listener then completes. The
 * collaborator fields must be set before startWork, since fetchProfile and the listeners use them.
 * If the job is stopped while the call is still pending, onStopped completes the future with a
 * retry result.
 */
package gr.vallarel.ui.userprofile;

import android.content.Context;
import android.content.Intent;

import androidx.work.BackoffPolicy;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.ui.EventLogger;
import com.google.common.util.concurrent.ListenableFuture;
import core.Logger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.core.concurrent.FutureCompleter;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.BaseListenableWorker;
import badge.BadgeManager;

import java.util.concurrent.TimeUnit;

import vallarel.sdk.api.callbacks.ErrorListener;
import vallarel.sdk.api.callbacks.SuccessListener;
import vallarel.sdk.api.client.ApiClient;
import vallarel.sdk.data.remote.ProfileRequest;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.User;

public class ProfileUpdateWorker extends BaseListenableWorker {
    private static final String TAG = "ProfileUpdateWorker";
    // Linear backoff delay, in seconds
    private static final long DELAY = 30L;

    ApiClient apiClient;
    VallarelPreferences cache;
    EventLogger errorHandler;
    ComponentProvider localBroadcastManager;
    BadgeManager badgeManager;

    public ProfileUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(WorkManager w) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ProfileUpdateWorker.class)
                .setInitialDelay(0L, TimeUnit.SECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    DELAY,
                    TimeUnit.SECONDS
                );

        // Tagged with the base class tag, so WorkManager queries by that tag include this request.
        w.enqueue(builder.addTag(BaseListenableWorker.WORK_TAG).build());
    }

    @Override
    public void onStopped() {
        super.onStopped();

        // Only an unfinished future is completed here; a result a listener has already set is left
        // as it is.
        if (!getFuture().isDone()) {
            getResultCompleter().set(ListenableWorker.Result.retry());
        }
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        fetchProfile();
        return getFuture();
    }

    public void fetchProfile() {
        ProfileRequest request = new ProfileRequest.Builder<>(ProfileRequest.class).build();
        apiClient.users().getProfile(request,
                createSuccessListener(cache, getFutureCompleter(), localBroadcastManager),
                createFailureListener(errorHandler, getFutureCompleter()));
    }

    public static ErrorListener createFailureListener(EventLogger errorHandler,
                                                      FutureCompleter<ListenableWorker.Result> completer) {

        return error -> {
            errorHandler.logError(error);
            // The error fails the future after it is logged, so the job is not reported as a
            // success.
            completer.getCompleter().setException(error);
        };
    }

    public static SuccessListener<User> createSuccessListener(
            VallarelPreferences cache, FutureCompleter<ListenableWorker.Result> completer,
            ComponentProvider localBroadcastManager) {

        return (User user, Meta meta) -> {
            // The profile is cached before the future succeeds and before the broadcast, so
            // broadcast receivers can already read it from the cache.
            cache.put("user.profile.user.profile", user);
            completer.getCompleter().set(ListenableWorker.Result.success());
            Logger.debug(TAG, user.name);
            localBroadcastManager.sendBroadcast(new Intent("gr.vallarel.action.USER_PROFILE_LOADED"));
        };
    }
}
