package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.cart.PlusExplanationsSubscriptionsExtra
import vallarel.sdk.domain.entities.cart.PlusSubscription
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusBundlePromoParams
import mapping.mapOrNull

@JsonObject
class RestPlusExplanationsModal(
    header: RestText? = null,
    title: RestText? = null,
    image: RestIcon? = null,
    description: RestPlusExplanationsDescription? = null,
    subscriptionsExtra: RestPlusExplanationsSubscriptionsExtra? = null,
    modalFooter: RestText? = null,
) {
    @JsonField(name = ["header"])
    var header: RestText? = header

    @JsonField(name = ["title"])
    var title: RestText? = title

    @JsonField(name = ["image"])
    var image: RestIcon? = image

    @JsonField(name = ["description"])
    var description: RestPlusExplanationsDescription? = description

    @JsonField(name = ["subscriptions"])
    var subscriptions: RestPlusExplanationsSubscriptionsExtra? = subscriptionsExtra

    @JsonField(name = ["modal_footer"])
    var modalFooter: RestText? = modalFooter

    fun toDomain(plusBundlePromoParams: PlusBundlePromoParams? = null): PlusExplanationsModal? {
        val headerNullable = header?.toProgressiveText()
        val title = title?.toProgressiveText() ?: return null
        val image = image?.toThemedUrlImage() ?: return null
        val descriptionNonNull = description?.toDomain() ?: return null
        // Returns null when the subscriptions object or its selections list is missing, or when
        // mapOrNull yields null.
        val subscriptions = subscriptions?.selections
            ?.mapOrNull(::mapSubscription) ?: return null
        // buildSubscriptionsExtra reads the subscriptions property, not the local list of the same
        // name above.
        val subscriptionsExtra = buildSubscriptionsExtra()
        val modalFooter = modalFooter?.toProgressiveText()

        // plusBundlePromoParams is passed through from the caller and never comes from the JSON.
        return PlusExplanationsModal(
            headerNullable,
            title,
            image,
            descriptionNonNull,
            subscriptions,
            subscriptionsExtra,
            plusBundlePromoParams,
            modalFooter,
        )
    }

    private fun mapSubscription(subscription: RestPlusSubscription?): PlusSubscription? = subscription?.toEntity()

    private fun buildSubscriptionsExtra(): PlusExplanationsSubscriptionsExtra? {
        val selectListTitle = subscriptions?.title?.toProgressiveText()
        val footer = subscriptions?.terms?.toProgressiveText()

        // Built when either text converts: a title without terms gives a null footer, and with
        // neither text the extra is null.
        return if (selectListTitle != null || footer != null) {
            PlusExplanationsSubscriptionsExtra(selectListTitle, footer)
        } else {
            null
        }
    }
}
