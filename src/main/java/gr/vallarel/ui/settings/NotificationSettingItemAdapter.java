/*
 * Declares a ListStateViewModel for NotificationSettingItem values, adding no members of its own.
 */
package gr.vallarel.ui.settings;

import app.screen.base.ListStateViewModel;

import gr.vallarel.ui.settings.presentation.NotificationSettingItem;

public final class NotificationSettingItemAdapter extends ListStateViewModel<NotificationSettingItem> {
}
