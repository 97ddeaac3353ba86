/*
 * Sets the single injected field of AppLanguagePreferenceFragment, storing the given AppLocale
 * unchanged.
 */
package gr.vallarel.ui.account;

import app.injection.MembersInjector;

import applanguage.AppLocale;

public final class PreferenceFragmentMembersInjector implements MembersInjector<AppLanguagePreferenceFragment> {
  public static void injectAppLanguageDataSource(AppLanguagePreferenceFragment instance, AppLocale appLanguageDataSource) {
    instance.appLanguageDataSource = appLanguageDataSource;
  }
}
