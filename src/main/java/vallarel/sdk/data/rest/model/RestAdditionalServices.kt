/*
 * Holds one parsed additional-services block and converts it to the domain AdditionalServices. The
 * conversion is all-or-nothing: each property is required, and the result is null as soon as one
 * is missing or fails to convert.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.AdditionalServices
import mapping.mapList

@JsonObject
class RestAdditionalServices(
    @JsonField(name = ["line_item_id"])
    var lineItemId: Long? = null,
    @JsonField(name = ["text_title"])
    var title: RestText? = null,
    @JsonField(name = ["text_subtitle"])
    var subTitle: RestText? = null,
    @JsonField(name = ["icon"])
    var icon: RestIcon? = null,
    @JsonField(name = ["footer_note"])
    var footerNote: RestFooterNote? = null,
    @JsonField(name = ["services"])
    var services: List<RestService?>? = null,
    @JsonField(name = ["primary_button"])
    var primaryButton: RestButton? = null,
    @JsonField(name = ["secondary_button"])
    var secondaryButton: RestButton? = null
) {
    /**
     * Checks run in order and stop at the first failure. For example, a block with a title and
     * subtitle but no icon returns null before the footer note, services or buttons are converted.
     */
    fun toAdditionalServices(): AdditionalServices? {
        lineItemId ?: return null
        // A title or subtitle that converts to a text type other than GarneBex is treated as
        // missing.
        val title = this.title?.toProgressiveText() as? GarneBex ?: return null
        val secondaryText = subTitle?.toProgressiveText() as? GarneBex ?: return null
        val icon = icon?.toThemedUrlImage() ?: return null
        val footerNote = this.footerNote?.toFooterNote() ?: return null
        val services = this.services?.mapList(::toService) ?: return null
        val primaryButton = this.primaryButton?.toThemedButton() ?: return null
        val secondaryButton = this.secondaryButton?.toThemedButton() ?: return null

        return AdditionalServices(
            lineItemId!!,
            title,
            secondaryText,
            icon,
            footerNote,
            services, primaryButton, secondaryButton
        )
    }

    /**
     * A null entry gives null without any conversion call.
     */
    private fun toService(restService: RestService?) = restService?.toService()
}
