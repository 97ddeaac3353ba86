/*
 * Static setters that hand a BaseListenableWorker its future factory and completer resolver by
 * writing straight into the worker's fields.
 */
package gr.vallarel.utils;

import androidx.work.ListenableWorker;

import app.injection.MembersInjector;

import futures.CompleterResolver;
import futures.FutureFactory;

/**
 * Provides an implementation of {@link BaseListenableWorker}'s injector under the
 * {@link MembersInjector} interface
 */
public final class BaseListenableWorkerInjector implements MembersInjector<BaseListenableWorker> {

    /**
     * Both setters overwrite whatever was there before, so the value from the last call is the one
     * kept.
     */
    public static void injectFutureProvider(BaseListenableWorker instance, FutureFactory<ListenableWorker.Result> futureProvider) {
        instance.futureProvider = futureProvider;
    }

    public static void injectResolver(BaseListenableWorker instance, CompleterResolver<ListenableWorker.Result> resolver) {
        instance.resolver = resolver;
    }
}
