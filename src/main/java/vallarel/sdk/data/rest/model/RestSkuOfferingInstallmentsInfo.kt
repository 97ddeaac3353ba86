package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.buybox.SkuBuyBoxInstallments

@JsonObject
class RestSkuOfferingInstallmentsInfo(
    @JsonField(name = ["title"])
    var title: RestText? = null,
    @JsonField(name = ["action"])
    var action: RestAction? = null
) {
    fun toBuyBoxInstallments(): SkuBuyBoxInstallments? {
        // Only a title that converts to GarneBex is usable; anything else, including no title,
        // yields null and the installments block is dropped.
        val title = title?.toProgressiveText() as? GarneBex ?: return null
        return SkuBuyBoxInstallments(
            title,
            action?.toAction()
        )
    }
}
