/*
 * Static helpers that assign each dependency into a BrireTorModalFragment's fields. Values are
 * stored as given, with no null check, so a null argument leaves that field null.
 * BrireTorModalFragment must expose these fields to this package for the assignments to compile.
 */
package ui.briretor;

import sdk.router.ActionDispatcherFactory;
import api.ActionFetchApi;
import api.UserStore;
import app.api.AuthSession;
import app.injection.MembersInjector;
import app.ui.EventLogger;
import javax.inject.Provider;
import remote.datasource.RemoteBrireTorDataSource;

/**
 * Each method writes one fragment field directly.
 */
public final class FragmentFieldInjector implements MembersInjector<BrireTorModalFragment> {

    public static void injectAgentFactory(BrireTorModalFragment instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }

    public static void injectApplicationLogger(BrireTorModalFragment instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    public static void injectSession(BrireTorModalFragment instance, AuthSession session) {
        instance.session = session;
    }

    public static void injectBrireTorDataSource(BrireTorModalFragment instance, RemoteBrireTorDataSource brireTorDataSource) {
        instance.brireTorDataSource = brireTorDataSource;
    }

    public static void injectUrlToActionDataSource(BrireTorModalFragment instance, ActionFetchApi urlToActionDataSource) {
        instance.urlToActionDataSource = urlToActionDataSource;
    }

    /**
     * Stores the provider itself rather than a UserStore. No instance is obtained here, only when
     * something later calls get on it.
     */
    public static void injectUserStoreDataSourceProvider(BrireTorModalFragment instance, Provider<UserStore> userStoreDataSourceProvider) {
        instance.userStoreDataSourceProvider = userStoreDataSourceProvider;
    }

}
