/*
 * Runs a WorkManager job that fetches the current user once and settles the work result from the
 * fetch callbacks. enqueue schedules it as a one-time request. startWork calls loadAccount, which
 * passes a success handler and an error handler to UserApi.fetchCurrentUser, then returns the base
 * class's future. Both handlers share the completer taken from getResolver(): success stores the
 * user and completes with success, while failure logs and completes exceptionally. If the work is
 * stopped before either handler runs, onStopped completes with retry. The service fields are read
 * in loadAccount, so AccountUpdateWorkerInjector must set them before startWork runs.
 */
package gr.vallarel.ui.account;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import api.UserApi;
import api.UserStore;

import app.engage.EngageManager;
import app.request.BaseRequest;
import app.ui.EventLogger;

import badge.BadgeListener;

import futures.CompleterResolver;

import gr.vallarel.utils.BaseListenableWorker;

import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import progress.ErrorCallback;
import progress.ResultConsumer;

import logging.Logger;

import vallarel.sdk.domain.entities.user.User;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AccountUpdateWorker extends BaseListenableWorker {

    private static final String TAG = AccountUpdateWorker.class.getSimpleName();

    EventLogger syncService;

    BadgeListener preferences;

    LocalBroadcastManager eventBus;

    UserApi useCase;

    UserStore userRepository;

    public AccountUpdateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The throwable is logged first, then set on the completer. The future therefore completes
     * exceptionally, which WorkManager counts as a failed run, not a retry.
     */
    public static ErrorCallback errorHandler(final EventLogger syncService, final CompleterResolver<Result> completerResolver) {
        return throwable -> {
            syncService.logThrowable(throwable);
            completerResolver.getCompleter().setException(throwable);
        };
    }

    public static ResultConsumer<User> successHandler(final UserStore userRepository,
                                               final CompleterResolver<Result> completerResolver, final LocalBroadcastManager eventBus,
                                               final Context context) {
        // Order matters here. The user is stored and the future set to success before the identity
        // is sent, the name logged and USER_PROFILE_LOADED broadcast. A receiver of that broadcast
        // can therefore already read the stored user.
        return (user, metaData) -> {
            userRepository.setUser(user);
            completerResolver.getCompleter().set(Result.success());
            EngageManager.INSTANCE.setUserIdentity(user.getUuid(), user.getEmail(), context);
            Logger.forTag(TAG).log(user.getName());
            eventBus.sendBroadcast(new Intent("gr.vallarel.action.USER_PROFILE_LOADED"));
        };
    }

    public static void enqueue(WorkManager workScheduler) {
        // A zero initial delay lets the work start as soon as the connectivity constraints hold.
        // With linear backoff of 30 s, a run that ends in retry waits 30 s on the first attempt,
        // then 60 s, then 90 s.
        workScheduler.enqueue(new OneTimeWorkRequest.Builder(AccountUpdateWorker.class)
                .setInitialDelay(0, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .setConstraints(CONNECTED_CONSTRAINTS)
                .build());
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // This only fills a future that is still pending. If a handler already set success or an
        // exception, that outcome stands, and the stop does not turn it into a retry.
        if (!getFuture().isDone()) {
            getCompleter().set(Result.retry());
        }
    }

    public void loadAccount() {
        // Each call builds a fresh request target and new handlers, all bound to the same resolver
        // as the worker's future.
        useCase.fetchCurrentUser(BaseRequest.BaseBuilder.newBuilder().getTarget(), successHandler(userRepository, getResolver(),
                eventBus, getApplicationContext()), errorHandler(syncService, getResolver()));
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // The same future is returned whether the handlers run before or after this call returns.
        // It settles only when one of them, or onStopped, completes it.
        loadAccount();
        return getFuture();
    }

}
