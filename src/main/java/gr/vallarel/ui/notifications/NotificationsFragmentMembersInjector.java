/*
 * Static setters that write each dependency straight into a package-visible NotificationsFragment
 * field, with no argument checks. UserApi is handed over as a javax.inject.Provider, so the
 * fragment obtains an instance only when it calls get(). The other four setters store the object
 * itself.
 */
package gr.vallarel.ui.notifications;

import api.ConfigurationStore;
import api.UserApi;

import gr.vallarel.utils.AgentFactory;

import navigation.BackPressedAction;

import services.NotificationsHelper;

public final class NotificationsFragmentMembersInjector implements app.injection.MembersInjector<NotificationsFragment> {
  /**
   * The field and parameter are named as an action dispatcher factory but are typed AgentFactory;
   * the value is stored as given.
   */
  public static void injectActionDispatcherFactory(NotificationsFragment instance,
      AgentFactory actionDispatcherFactory) {
    instance.actionDispatcherFactory = actionDispatcherFactory;
  }

  /**
   * The name utils stands for a BackPressedAction; the setter only assigns it.
   */
  public static void injectUtils(NotificationsFragment instance, BackPressedAction utils) {
    instance.utils = utils;
  }

  public static void injectConfigurationStore(NotificationsFragment instance,
      ConfigurationStore configurationStore) {
    instance.configurationStore = configurationStore;
  }

  public static void injectNotificationsHelper(NotificationsFragment instance,
      NotificationsHelper notificationsHelper) {
    instance.notificationsHelper = notificationsHelper;
  }

  public static void injectUserApiProvider(NotificationsFragment instance,
      javax.inject.Provider<UserApi> userApiProvider) {
    instance.userApiProvider = userApiProvider;
  }
}
