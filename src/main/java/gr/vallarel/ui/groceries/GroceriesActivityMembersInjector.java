/*
 * Static setters that assign GroceriesActivity's badge and broadcast dependencies, each storing
 * its argument unchecked.
 */
package gr.vallarel.ui.groceries;

import gr.vallarel.utils.badgemanagement.BadgeProxy;

import app.injection.MembersInjector;

import badge.BadgeListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Setters write fields directly.
 */
public final class GroceriesActivityMembersInjector implements MembersInjector<GroceriesActivity> {

    /**
     * badgeManager is typed BadgeListener, separate from the BadgeProxy set below.
     */
    public static void injectBadgeManager(GroceriesActivity instance, BadgeListener badgeManager) {
        instance.badgeManager = badgeManager;
    }

    public static void injectBadgeProxy(GroceriesActivity instance, BadgeProxy badgeProxy) {
        instance.badgeProxy = badgeProxy;
    }

    /**
     * Takes the LocalBroadcastManager instance as a parameter instead of obtaining it here.
     */
    public static void injectBroadcastManager(GroceriesActivity instance, LocalBroadcastManager broadcastManager) {
        instance.broadcastManager = broadcastManager;
    }
}
