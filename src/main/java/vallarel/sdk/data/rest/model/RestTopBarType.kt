/*
 * Holds top bar settings read from JSON and picks the domain TopBarType from the type string. It
 * returns null when that kind of bar lacks a value it needs or when the type is unknown.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import app.domain.util.isNonBlank
import placement.TitlePlacement
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.config.EmptyTopBar
import vallarel.sdk.domain.entities.config.LogoTopBar
import vallarel.sdk.domain.entities.config.SearchTopBar
import vallarel.sdk.domain.entities.config.TitleTopBar
import vallarel.sdk.domain.entities.config.TopBarType
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestTopBarType(

    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["title_placement"])
    var titlePlacement: String? = null,

    @JsonField(name = ["search_value"])
    var searchTerm: String? = null,

    @JsonField(name = ["search_placeholder"])
    var searchPlaceholder: String? = null,

    @JsonField(name = ["search_context"])
    var searchContext: Map<String, String?>? = null,

    @JsonField(name = ["mini_logo_url"])
    var miniLogo: String? = null,

    @JsonField(name = ["logo_url"])
    var logo: String? = null

) : RootObject() {

    fun toTopBarType(): TopBarType? {
        // Matching is exact and case-sensitive, so a null type or an unrecognized one such as
        // "Title" falls to the else branch and gives null.
        return when (type) {
            "empty" -> EmptyTopBar
            "title" -> {
                val title = title.orNullIfBlank() ?: return null
                // Only the exact string "start" selects START; null, "center" or "START" all give
                // CENTER.
                TitleTopBar(
                    title = title,
                    titlePlacement = if (titlePlacement == "start") TitlePlacement.START else TitlePlacement.CENTER
                )
            }
            "logo" -> {
                // If UrlImage.factory.create returns null for the logo, the whole bar is null; the
                // caption may be missing.
                val logo = UrlImage.factory.create(logo) ?: return null
                LogoTopBar(
                    logo = logo,
                    caption = title.orNullIfBlank()
                )
            }
            "search" -> {
                // The placeholder is the one required value: the return null inside the argument
                // list leaves toTopBarType before any SearchTopBar is built. The mini logo image
                // may be null.
                SearchTopBar(
                    title = searchTerm.orNullIfBlank(),
                    placeholder = searchPlaceholder.orNullIfBlank() ?: return null,
                    image = UrlImage.factory.create(miniLogo),
                    context = buildMap<NonBlankString, NonBlankString> {
                        // A null searchContext leaves the map empty; otherwise only entries whose
                        // key and value both pass isNonBlank are copied.
                        searchContext?.entries
                            ?.filter { (key, value) -> key.isNonBlank() && value.isNonBlank() }
                            ?.map { (key, value) -> NonBlankString(key) to NonBlankString(value!!) }
                            ?.forEach { (key, value) -> put(key, value) }
                    }
                )
            }
            else -> null
        }
    }
}
