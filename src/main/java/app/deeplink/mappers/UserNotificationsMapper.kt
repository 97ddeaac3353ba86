/*
 * Always maps to the GoToUserNotifications object; none of the RestAction's fields are read.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToUserNotifications

object UserNotificationsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToUserNotifications {
        return GoToUserNotifications
    }
}
