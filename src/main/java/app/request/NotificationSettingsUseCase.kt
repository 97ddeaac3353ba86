/*
 * Builds a notification settings request by writing string values into the instance's extraParams.
 * Each single setter adds one key, and booleans are stored as "true" or "false".
 */
package app.request

import vallarel.sdk.domain.entities.user.NotificationSetting

class NotificationSettingsUseCase : BaseRequest() {

	class Builder : BaseBuilder<NotificationSettingsUseCase, Builder>(NotificationSettingsUseCase::class.java) {
		fun channel(channel: String): Builder {
			mInstance.extraParams["channel"] = channel
			return self()
		}

		fun enabled(enabled: Boolean): Builder {
			mInstance.extraParams["enabled"] = enabled.toString()
			return self()
		}

		fun darkMode(isDarkTheme: Boolean): Builder {
			mInstance.extraParams["dark_mode"] = isDarkTheme.toString()
			return self()
		}

		fun category(category: String): Builder {
			mInstance.extraParams["category"] = category
			return self()
		}

		fun consentOptions(type: String): Builder {
			mInstance.extraParams["consent_options"] = type
			return self()
		}

		/**
		 * This replaces extraParams as a whole, taking channel, enabled and category from the
		 * setting; any key set before it, such as dark_mode or consent_options, is dropped.
		 */
		fun notificationSetting(notificationsSetting: NotificationSetting): Builder {
			mInstance.extraParams = mapOf(
				"channel" to notificationsSetting.channel,
				"enabled" to notificationsSetting.isSelected.toString(),
				"category" to notificationsSetting.category
			)
			return self()
		}
	}
}
