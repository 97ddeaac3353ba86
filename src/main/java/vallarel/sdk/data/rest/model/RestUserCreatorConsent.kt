/*
 * Holds a consent title and its items from JSON and converts them into a CreatorConsent. It gives
 * null when the title is blank, when items is absent, or when mapOrNull over the items returns
 * null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapOrNull
import vallarel.sdk.domain.entities.user.CreatorConsent

@JsonObject
class RestUserCreatorConsent(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["items"])
    var items: List<RestUserCreatorConsentItem>? = null

) : RootObject() {

    fun toCreatorConsent(): CreatorConsent? {
        val title = title.takeUnless { it.isNullOrBlank() } ?: return null
        val items = items ?: return null
        val consentItems = items.mapOrNull { it.toCreatorConsentItem() } ?: return null

        return CreatorConsent(
            title = title,
            items = consentItems
        )
    }
}
