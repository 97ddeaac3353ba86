package gr.vallarel.ui.settings;

import bottombar.BottomAppBarViewModelCreator;

/**
 * Members injector implementation, injecting dependencies into a {@link UserSettingsActivity} instance.
 */
public final class UserSettingsActivityMembersInjector implements app.injection.MembersInjector<UserSettingsActivity> {


  /**
   * Injects a field into the specified instance.
   *
   * @param instance the instance into which the field will be injected
   */
  public static void injectDefaultBottomAppBarViewModelFactory(final UserSettingsActivity instance,
    final BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    // Overwrites the activity's factory field with whatever instance is passed, without checking
    // it.
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }


}
