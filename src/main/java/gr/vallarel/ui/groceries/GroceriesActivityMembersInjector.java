package gr.vallarel.ui.groceries;

import gr.vallarel.utils.badgemanagement.BadgeProxy;

import app.injection.MembersInjector;

import badge.BadgeListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Setters write fields directly; the names are crossed between parameters and fields.
 */
public final class GroceriesActivityMembersInjector implements MembersInjector<GroceriesActivity> {

    public static void injectBadgeListener(GroceriesActivity instance, BadgeListener badgeListener) {
        // The BadgeListener goes into the field named badgeManager.
        instance.badgeManager = badgeListener;
    }

    public static void injectBadgeManager(GroceriesActivity instance, BadgeProxy badgeManager) {
        // The BadgeProxy goes into the field named badgeProxy.
        instance.badgeProxy = badgeManager;
    }

    public static void injectBroadcastManager(GroceriesActivity instance, LocalBroadcastManager broadcastManager) {
        instance.broadcastManager = broadcastManager;
    }
}
