/*
 * Holds the cart deals banner as it arrives in JSON, with every property an optional string except
 * the nested action, and converts it into the domain CartDealsBanner. toCartDealsBanner checks the
 * required parts first and returns null when the main text or either required colour pair is
 * unusable. Optional parts, namely the secondary text, the two icons and the action, are dropped
 * one by one instead. The position string is mapped to a CartMessagePosition by exact match.
 */
package vallarel.sdk.data.rest.model

import app.cart.checkout.CartMessagePosition
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.cart.CartDealsBanner
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestCartDealsBanner(
    @JsonField(name = ["text"]) var text: String? = null,
    @JsonField(name = ["secondary_text"]) var secondaryText: String? = null,
    @JsonField(name = ["text_color"]) var textColor: String? = null,
    @JsonField(name = ["secondary_text_color"]) var secondaryTextColor: String? = null,
    @JsonField(name = ["text_color_dark"]) var textColorDark: String? = null,
    @JsonField(name = ["secondary_text_color_dark"]) var secondaryTextColorDark: String? = null,
    @JsonField(name = ["background_color"]) var backgroundColor: String? = null,
    @JsonField(name = ["background_color_dark"]) var backgroundColorDark: String? = null,
    @JsonField(name = ["leading_icon_url"]) var leadingIconUrl: String? = null,
    @JsonField(name = ["trailing_icon_url"]) var trailingIconUrl: String? = null,
    @JsonField(name = ["leading_icon_url_dark"]) var leadingIconUrlDark: String? = null,
    @JsonField(name = ["trailing_icon_url_dark"]) var trailingIconUrlDark: String? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null,
    @JsonField(name = ["banner_position"]) var bannerPosition: String? = null
) : RootObject() {

    /**
     * Matching is exact and case sensitive: "top" and "bottom" map to their cases, while "Top",
     * null or any other value becomes Unknown.
     */
    private fun parsePosition(type: String?): CartMessagePosition {
        return when {
            type == "top" -> CartMessagePosition.Top
            type == "bottom" -> CartMessagePosition.Bottom
            else -> CartMessagePosition.Unknown
        }
    }

    /**
     * The checks run in order and stop at the first failure: null for text (after orNullIfBlank),
     * then a null from fromHexStrings for the text colours, then for the background colours.
     */
    fun toCartDealsBanner(): CartDealsBanner? {
        val secondaryText = this.secondaryText?.orNullIfBlank()
        val text = this.text?.orNullIfBlank() ?: return null
        val textColor = ThemedHexColor.fromHexStrings(textColor, textColorDark) ?: return null
        val backgroundColor = ThemedHexColor.fromHexStrings(backgroundColor, backgroundColorDark) ?: return null

        // A missing secondary color drops only the secondary text, not the whole banner
        val secondaryTextContent = secondaryText?.let {
            // Runs only when secondary text survived, so colours without text give no action text
            // either.
            ThemedHexColor.fromHexStrings(secondaryTextColor, secondaryTextColorDark)?.let { color ->
                GarneBex(
                    text = it,
                    color = color
                )
            }
        }

        // UrlImage.create may yield null; trailingIconLarge takes the dark URL and falls back to
        // trailingIconSmall, so with only trailing_icon_url set the same image serves light and
        // dark.
        val trailingIconSmall = UrlImage.create(trailingIconUrl)
        val trailingIconLarge = UrlImage.create(trailingIconUrlDark) ?: trailingIconSmall

        // Same fallback for the leading icon; with only leading_icon_url_dark set,
        // leadingIconSmall is null and no content icon is built.
        val leadingIconSmall = UrlImage.create(leadingIconUrl)
        val leadingIconLarge = UrlImage.create(leadingIconUrlDark) ?: leadingIconSmall

        // Position defaults to Unknown rather than failing, and action stays null when the JSON
        // had none.
        return CartDealsBanner(
            backgroundColor = backgroundColor,
            contentText = GarneBex(
                text = text,
                color = textColor
            ),
            contentIcon = if (leadingIconSmall != null && leadingIconLarge != null)
                ThemedUrlImage(
                    light = leadingIconSmall,
                    dark = leadingIconLarge
                )
            else null,
            position = parsePosition(bannerPosition),
            actionText = secondaryTextContent,
            actionIcon = if (trailingIconSmall != null && trailingIconLarge != null)
                ThemedUrlImage(
                    light = trailingIconSmall,
                    dark = trailingIconLarge
                )
            else null,
            action = action?.toAction()
        )
    }
}
