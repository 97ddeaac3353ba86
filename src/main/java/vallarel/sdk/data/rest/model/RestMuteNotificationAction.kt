/*
 * Holds the mute notification action fields read from JSON and turns them into a
 * MuteNotificationAction tied to a given notification id.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction

/**
 * Every constructor parameter has a default, so the mapper can create an empty instance and then
 * set the fields one by one.
 */
@JsonObject
class RestMuteNotificationAction(
    @field:JsonField(name = ["title"]) var title: String? = null,
    @field:JsonField(name = ["description"]) var description: String? = null,
    @field:JsonField(name = ["icon_url"]) var iconUrl: String? = null,
    @field:JsonField(name = ["icon_url_dark"]) var iconUrlDark: String? = null,
    @field:JsonField(name = ["primary_action_text"]) var primaryAction: String? = null,
    @field:JsonField(name = ["secondary_action_text"]) var secondaryAction: String? = null,
) : RootObject() {
    // Null when a text is missing or blank or the light icon is missing; the dark icon falls back to the light one.
    fun toMuteNotificationAction(
        notificationId: Long,
    ): MuteNotificationAction? =
        MuteNotificationAction(
            title = title?.orNullIfBlank() ?: return null,
            description = description?.orNullIfBlank() ?: return null,
            image = UrlImage.factory.create(iconUrl)?.let {
                // Each ?: return null inside the argument list returns from
                // toMuteNotificationAction itself, so evaluation stops at the first unusable value
                // and no MuteNotificationAction is built; for example, a null title returns null
                // before either icon URL is read.
                ThemedUrlImage(
                    light = it,
                    dark = UrlImage.factory.create(iconUrlDark) ?: it,
                )
            } ?: return null,
            primaryAction = primaryAction?.orNullIfBlank() ?: return null,
            secondaryAction = secondaryAction?.orNullIfBlank() ?: return null,
            notificationId = notificationId,
        )
}
