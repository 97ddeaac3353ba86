/*
 * Sealed base for the notification list's row types; subclasses supply id and parcelling.
 */
package gr.vallarel.ui.notifications.presentation

import vallarel.sdk.domain.entities.BaseObject

sealed class VallarelNotificationItem : BaseObject
