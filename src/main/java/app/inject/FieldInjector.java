/*
 * Setters are static and each overwrites one field with no null check. If a setter runs twice, the
 * later value stays.
 */
package app.inject;

import app.api.AuthSession;
import app.api.SdkConfig;
import app.injection.MembersInjector;
import app.ui.PrivacyManager;
import applanguage.AppLocale;

/**
 * Assigns each dependency straight into its UploadHeadersProvider field.
 */
public final class FieldInjector implements MembersInjector<UploadHeadersProvider> {
    public static void injectAppLanguageDataSource(UploadHeadersProvider recyclerViewItemsAdapter, AppLocale appLanguageDataSource) {
        recyclerViewItemsAdapter.appLanguageDataSource = appLanguageDataSource;
    }

    public static void injectConfiguration(UploadHeadersProvider recyclerViewItemsAdapter, SdkConfig configuration) {
        recyclerViewItemsAdapter.configuration = configuration;
    }

    public static void injectPrivacyManager(UploadHeadersProvider recyclerViewItemsAdapter, PrivacyManager privacyManager) {
        recyclerViewItemsAdapter.privacyManager = privacyManager;
    }

    public static void injectSession(UploadHeadersProvider recyclerViewItemsAdapter, AuthSession session) {
        recyclerViewItemsAdapter.session = session;
    }
}
