/*
 * Sealed root for expanded notification content; a when over its subtypes can be exhaustive.
 */
package vallarel.sdk.domain.entities.notifications

import vallarel.sdk.domain.entities.RootObject

sealed class PushNotificationExpandedPart : RootObject
