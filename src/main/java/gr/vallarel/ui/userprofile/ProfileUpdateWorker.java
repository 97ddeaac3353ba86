package gr.vallarel.ui.userprofile;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.n;
import androidx.work.u;

import gr.vallarel.core.ApplicationLogger;
import core.Logger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.core.concurrent.FutureCompleter;
import gr.vallarel.utils.AppPreferences;
import gr.vallarel.utils.BaseListenableWorker;
import gr.vallarel.utils.badgemanagement.BadgeManager;

import java.util.concurrent.TimeUnit;

import vallarel.sdk.api.callbacks.ErrorListener;
import vallarel.sdk.api.callbacks.SuccessListener;
import vallarel.sdk.api.client.ApiClient;
import vallarel.sdk.data.remote.ProfileRequest;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.User;

/**
 * Fetches the user profile once, caches it and broadcasts that it loaded; the result future
 * completes from the API callbacks, not from the work method.
 */
public class ProfileUpdateWorker extends BaseListenableWorker {
    private static final String TAG = "ProfileUpdateWorker";
    // Linear backoff delay, in seconds
    private static final long DELAY = 30L;

    ApiClient apiClient;
    AppPreferences cache;
    ApplicationLogger errorHandler;
    ComponentProvider localBroadcastManager;
    BadgeManager badgeManager;

    public ProfileUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Runs with no initial delay; on retry the wait grows linearly by DELAY seconds, so 30, 60, 90
     * and so on.
     */
    public static void enqueue(u w) {
        n.a builder = new n.a(ProfileUpdateWorker.class)
                .g(0L, TimeUnit.SECONDS)
                .e(
                    androidx.work.a.LINEAR,
                    DELAY,
                    TimeUnit.SECONDS
                );

        w.a(builder.f(BaseListenableWorker.WORK_TAG).b());
    }

    @Override
    public void m() {
        super.m();

        // Completes the future only if no callback has settled it yet, so a stopped worker still
        // gives WorkManager a result and a late callback cannot complete it twice.
        if (!getFuture().isDone()) {
            getResultCompleter().b(ListenableWorker.a.b());
        }
    }

    @Override
    public d.d.b.a.a.a<ListenableWorker.a> o() {
        // The request runs asynchronously; the returned future is settled later by the success or
        // failure listener.
        fetchProfile();
        return getFuture();
    }

    public void fetchProfile() {
        ProfileRequest request = new ProfileRequest.Builder<>(ProfileRequest.class).build();
        apiClient.users().getProfile(request,
                createSuccessListener(cache, getFutureCompleter(), localBroadcastManager),
                createFailureListener(errorHandler, getFutureCompleter()));
    }

    public static ErrorListener createFailureListener(ApplicationLogger errorHandler,
                                                      FutureCompleter<ListenableWorker.a> completer) {

        return error -> {
            errorHandler.logError(error);
            // The error is logged first and then passed to the completer, so the failure is
            // recorded even though the future fails.
            completer.getCompleter().d(error);
        };
    }

    public static SuccessListener<User> createSuccessListener(
            AppPreferences cache, FutureCompleter<ListenableWorker.a> completer,
            ComponentProvider localBroadcastManager) {

        return (User user, Meta meta) -> {
            cache.put("user.profile.user.profile", user);
            // The profile is cached before the future completes, so the cached value is already
            // written when the broadcast below goes out.
            completer.getCompleter().b(ListenableWorker.a.c());
            Logger.debug(TAG, user.name);
            localBroadcastManager.sendBroadcast(new Intent("gr.vallarel.action.USER_PROFILE_LOADED"));
        };
    }
}
