/*
 * Sealed parent type for a notification's optional extra details.
 */
package vallarel.sdk.domain.entities.notifications

import vallarel.sdk.domain.entities.RootObject

sealed class VallarelNotificationAdditionalInformation : RootObject
