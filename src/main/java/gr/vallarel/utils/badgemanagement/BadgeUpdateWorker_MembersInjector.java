/*
 * Assigns the cart proxy and the broadcast sender directly to the worker's package-private fields.
 * Both must be set before startWork runs, since getProxyForType and the result callbacks
 * dereference them.
 */
package gr.vallarel.utils.badgemanagement;

import app.broadcast.EventSender;

public final class BadgeUpdateWorker_MembersInjector implements app.injection.MembersInjector<BadgeUpdateWorker> {
  public static void injectBadgeProxy(BadgeUpdateWorker instance, BadgeProxy badgeProxy) {
    instance.badgeProxy = badgeProxy;
  }

  public static void injectLocalBroadcastManager(BadgeUpdateWorker instance,
      EventSender localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
