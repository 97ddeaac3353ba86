/*
 * Supplies PerfMonitor objects to the injection framework from seven providers. The providers are
 * stored at construction and resolved only in get, which fetches each one and passes the results
 * to newInstance. Every get call builds a new PerfMonitor, so any single-instance behavior has to
 * come from the caller. create and the constructor give the same result, and newInstance lets code
 * that already holds the dependencies skip the providers.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import transport.TransportClient;

import inject.ComponentProvider;

import javax.inject.Provider;

import components.LazyProvider;

import installations.InstallationsService;

public final class PerfComponentFactory implements ComponentProvider<PerfMonitor> {

    /**
     * Each provider is held unresolved; nothing is fetched until get runs.
     */
    private final Provider<com.google.firebase.FirebaseApp> firebaseAppProvider;
    /**
     * get on this provider and on transportProvider returns a LazyProvider, so the remote config
     * and transport objects themselves are still not obtained when a PerfMonitor is built.
     */
    private final Provider<LazyProvider<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider;
    private final Provider<InstallationsService> installationsProvider;
    private final Provider<LazyProvider<TransportClient>> transportProvider;
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<com.google.firebase.perf.config.a_2> configProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public PerfComponentFactory(
            Provider<com.google.firebase.FirebaseApp> firebaseAppProvider,
            Provider<LazyProvider<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider,
            Provider<InstallationsService> installationsProvider,
            Provider<LazyProvider<TransportClient>> transportProvider,
            Provider<RemoteConfigManager> remoteConfigManagerProvider,
            Provider<com.google.firebase.perf.config.a_2> configProvider,
            Provider<SessionManager> sessionManagerProvider) {

        this.firebaseAppProvider = firebaseAppProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.installationsProvider = installationsProvider;
        this.transportProvider = transportProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.configProvider = configProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Gives the same result as calling the constructor with the arguments in the same order.
     */
    public static PerfComponentFactory create(
            Provider<com.google.firebase.FirebaseApp> firebaseAppProvider,
            Provider<LazyProvider<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider,
            Provider<InstallationsService> installationsProvider,
            Provider<LazyProvider<TransportClient>> transportProvider,
            Provider<RemoteConfigManager> remoteConfigManagerProvider,
            Provider<com.google.firebase.perf.config.a_2> configProvider,
            Provider<SessionManager> sessionManagerProvider) {

        return new PerfComponentFactory(
                firebaseAppProvider,
                remoteConfigProvider,
                installationsProvider,
                transportProvider,
                remoteConfigManagerProvider,
                configProvider,
                sessionManagerProvider
        );
    }

    /**
     * Arguments are forwarded in the order received, so each one must match the PerfMonitor
     * constructor position it lands in.
     */
    public static PerfMonitor newInstance(
            com.google.firebase.FirebaseApp app,
            LazyProvider<com.google.firebase.remoteconfig.c_2> remoteConfig,
            InstallationsService installations,
            LazyProvider<TransportClient> transport,
            RemoteConfigManager remoteConfigManager,
            com.google.firebase.perf.config.a_2 config,
            SessionManager sessionManager) {

        return new PerfMonitor(
                app,
                remoteConfig,
                installations,
                transport,
                remoteConfigManager,
                config,
                sessionManager
        );
    }

    @Override
    public PerfMonitor get() {
        // Queries the providers in field order, once per call.
        return newInstance(
                firebaseAppProvider.get(),
                remoteConfigProvider.get(),
                installationsProvider.get(),
                transportProvider.get(),
                remoteConfigManagerProvider.get(),
                configProvider.get(),
                sessionManagerProvider.get()
        );
    }
}
