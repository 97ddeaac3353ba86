/*
 * Maps account header JSON into one of two domain headers, chosen by the logged_in flag.
 * toAccountHeader needs a non-blank title, plus an action and a header button that both convert.
 * It takes the logged-in branch only when the flag is exactly true, and that branch needs a
 * subtitle and avatar. Otherwise it needs a description and button text. If any required piece is
 * missing, the result is null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.user.AccountHeader
import vallarel.sdk.domain.entities.user.AccountLoggedInHeader
import vallarel.sdk.domain.entities.user.AccountLoggedOutHeader

/**
 * Property names differ from the JSON keys: button_text maps to actionText, and avatar, an icon
 * object, maps to imageUrl.
 */
@JsonObject
class RestAccountHeader(
    @JsonField(name = ["logged_in"]) var userLoggedIn: Boolean? = null,

    @JsonField(name = ["title"]) var title: String? = null,

    @JsonField(name = ["subtitle"]) var subtitle: String? = null,

    @JsonField(name = ["description"]) var description: String? = null,

    @JsonField(name = ["button_text"]) var actionText: String? = null,

    @JsonField(name = ["avatar"]) var imageUrl: RestIcon? = null,

    @JsonField(name = ["action"]) var action: RestAction? = null,

    @JsonField(name = ["header_button"]) var headerButton: RestHeaderButton? = null
) {

    /**
     * Builds its result by returning from inside the nested let chain, so a header is created only
     * after every check passes.
     */
    internal fun toAccountHeader(): AccountHeader? {
        // Title, action and header button are checked before the flag, so both branches require
        // them.
        title.orNullIfBlank()?.let { validTitle ->
            action?.toAction()?.let { validAction ->
                headerButton?.toHeaderButton()?.let { validHeaderButton ->
                    if (userLoggedIn == true) {
                        // Taken only when userLoggedIn is exactly true. For example, logged_in
                        // true with a blank subtitle returns null even if description and button
                        // text are set.
                        subtitle?.takeIf { it.isNotBlank() }?.let { validSubtitle ->
                            imageUrl?.toThemedUrlImage()?.let { validAvatar ->
                                return AccountLoggedInHeader(
                                    title = validTitle,
                                    action = validAction,
                                    headerButton = validHeaderButton,
                                    subtitle = NonBlankString(validSubtitle),
                                    image = validAvatar,
                                )
                            }
                        }
                    } else {
                        // This branch ignores subtitle and avatar, and wraps description and
                        // button text in NonBlankString only when both are non-blank.
                        description?.takeIf { it.isNotBlank() }?.let { validDescription ->
                            actionText?.takeIf { it.isNotBlank() }?.let { validActionText ->
                                return AccountLoggedOutHeader(
                                    title = validTitle,
                                    action = validAction,
                                    headerButton = validHeaderButton,
                                    description = NonBlankString(validDescription),
                                    actionText = NonBlankString(validActionText)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when title is blank or null, action or header button fail to convert, or the
        // branch's own fields are missing or blank.
        return null
    }
}
