/*
 * Fixes ListStateViewModel's element type to VallarelNotificationItem and adds no members of its
 * own.
 */
package gr.vallarel.ui.notifications;

import app.screen.base.ListStateViewModel;

import gr.vallarel.ui.notifications.presentation.VallarelNotificationItem;

public final class VallarelNotificationItemList extends ListStateViewModel<VallarelNotificationItem> {
}
