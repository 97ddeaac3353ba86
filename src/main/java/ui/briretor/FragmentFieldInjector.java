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
 * Each method writes one fragment field directly. Method names do not match the fields:
 * injectScheduler sets session, and injectNavigator sets brireTorDataSource.
 */
public final class FragmentFieldInjector implements MembersInjector<BrireTorModalFragment> {

    public static void injectHandler(BrireTorModalFragment instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }

    public static void injectRepository(BrireTorModalFragment instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    public static void injectScheduler(BrireTorModalFragment instance, AuthSession session) {
        instance.session = session;
    }

    public static void injectNavigator(BrireTorModalFragment instance, RemoteBrireTorDataSource dataSource) {
        instance.brireTorDataSource = dataSource;
    }

    public static void injectEventBus(BrireTorModalFragment instance, ActionFetchApi actionFetchApi) {
        instance.urlToActionDataSource = actionFetchApi;
    }

    /**
     * Stores the provider itself, not a UserStore taken from it.
     */
    public static void injectViewModelFactory(BrireTorModalFragment instance, Provider<UserStore> userStoreProvider) {
        instance.userStoreDataSourceProvider = userStoreProvider;
    }

}
