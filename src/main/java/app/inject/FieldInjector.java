package app.inject;

import app.api.AuthSession;
import app.api.SdkConfig;
import app.injection.MembersInjector;
import app.ui.PrivacyManager;
import applanguage.AppLocale;

/**
 * Assigns each dependency straight into its UploadHeadersProvider field; parameter names do not
 * match the fields they set, so go by the assigned field.
 */
public final class FieldInjector implements MembersInjector<UploadHeadersProvider> {
    /**
     * Sets appLanguageDataSource.
     */
    public static void injectCallbackDelegate(UploadHeadersProvider recyclerViewItemsAdapter, AppLocale callbackDelegate) {
        recyclerViewItemsAdapter.appLanguageDataSource = callbackDelegate;
    }

    /**
     * Sets configuration.
     */
    public static void injectHandler(UploadHeadersProvider recyclerViewItemsAdapter, SdkConfig handler) {
        recyclerViewItemsAdapter.configuration = handler;
    }

    public static void injectDispatcher(UploadHeadersProvider recyclerViewItemsAdapter, PrivacyManager dispatcher) {
        recyclerViewItemsAdapter.privacyManager = dispatcher;
    }

    /**
     * Sets session.
     */
    public static void injectRouter(UploadHeadersProvider recyclerViewItemsAdapter, AuthSession router) {
        recyclerViewItemsAdapter.session = router;
    }
}
