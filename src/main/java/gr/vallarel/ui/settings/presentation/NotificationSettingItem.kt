/*
 * Sealed parent so header and setting rows share one BaseObject type.
 */
package gr.vallarel.ui.settings.presentation

import vallarel.sdk.domain.entities.BaseObject

sealed class NotificationSettingItem : BaseObject
