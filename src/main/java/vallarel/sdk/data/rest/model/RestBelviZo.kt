/*
 * Holds the bottom overview as received from the network, moves it between Android components as a
 * Parcelable, and turns it into the BelviZo domain entity. Parcel values carry no names, so
 * writeToParcel and createFromParcel must handle the same fields in the same order with the same
 * presence ints. toBelviZo chooses the button variant from ctaType. It returns null whenever the
 * chosen variant lacks a value it needs, rather than a partial entity.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapList
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.BelviZo
import vallarel.sdk.domain.entities.BelviZoButton
import vallarel.sdk.domain.entities.BuyableItemSkuParam
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton

/**
 * Network model for the bottom overview; every field is nullable because the JSON may omit any of
 * them, and toBelviZo decides which gaps are fatal.
 */
@JsonObject
class RestBelviZo(
    @JsonField(name = ["formatted_price"]) var formattedPrice: String? = null,
    @JsonField(name = ["labels"]) var labels: List<RestText?>? = null,
    @JsonField(name = ["cart_skus_params"]) var cartSkusParams: List<RestBuyableItemSkuOverview?>? = null,
    @JsonField(name = ["item_count"]) var itemCount: Int? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null,
    @JsonField(name = ["requires_state"]) var requiresState: Boolean? = null,
    @JsonField(name = ["cta_type"]) var ctaType: String? = null,
    @JsonField(name = ["cta_label"]) var ctaLabel: String? = null,
    @JsonField(name = ["cta_text"]) var ctaText: String? = null,
    @JsonField(name = ["items_preview"]) var itemsPreview: RestItemsPreview? = null,
) : Parcelable {
    /**
     * The companion serves as the Parcelable CREATOR and also holds null-tolerant converters that
     * toBelviZo passes to mapList.
     */
    companion object CREATOR : Parcelable.Creator<RestBelviZo> {
        /**
         * Named arguments are evaluated in the order written, which follows writeToParcel's write
         * order. Reordering either side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): RestBelviZo =
            RestBelviZo(
                formattedPrice = parcel.readString(),
                labels =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<RestText?>(size).apply {
                            // Labels were written with writeParcelable, which records each
                            // element's class and allows null. They are therefore read back with
                            // readParcelable using this class's loader.
                            repeat(size) { add(parcel.readParcelable<RestText>(RestBelviZo::class.java.classLoader)) }
                        }
                    },
                cartSkusParams =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<RestBuyableItemSkuOverview?>(size).apply {
                            // Unlike labels, each SKU element carries its own presence int and is
                            // rebuilt directly by its CREATOR.
                            repeat(size) { add(if (parcel.readInt() == 0) null else RestBuyableItemSkuOverview.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                itemCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                action = if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel),
                requiresState = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                ctaType = parcel.readString(),
                ctaLabel = parcel.readString(),
                ctaText = parcel.readString(),
                itemsPreview = if (parcel.readInt() != 0) RestItemsPreview.CREATOR.createFromParcel(parcel) else null,
            )

        override fun newArray(size: Int): Array<RestBelviZo?> = arrayOfNulls(size)

        /**
         * Both helpers return null for a null element instead of calling the converter, so mapList
         * can be given lists that contain nulls.
         */
        private fun toSkuParam(overview: RestBuyableItemSkuOverview?): BuyableItemSkuParam? = overview?.toBuyableItemSkuParam()

        private fun toProgressiveText(text: RestText?): ProgressiveText? = text?.toProgressiveText()
    }

    /**
     * Returns null straight away when action is missing or converts to null, before any button is
     * built.
     */
    fun toBelviZo(): BelviZo? {
        val action = this.action?.toAction() ?: return null
        val cartSkusParams = this.cartSkusParams?.mapList { toSkuParam(it) }
        val labels = this.labels?.mapList { toProgressiveText(it) }

        // For example, ctaType "add_to_cart" with formattedPrice "9.99" and no itemCount gives an
        // AddToCartButton with productCount 0. Any other ctaType value, null included, falls to
        // the items-preview branch.
        val button =
            when (ctaType) {
                "add_to_cart" -> {
                    // A formattedPrice that orNullIfBlank turns into null makes the whole result
                    // null. itemCount alone may be missing and then defaults to 0.
                    val formattedPrice = this.formattedPrice.orNullIfBlank() ?: return null
                    BelviZoButton.AddToCartButton(action, productCount = itemCount ?: 0, totalPrice = formattedPrice)
                }
                "secondary_button" -> {
                    val ctaLabel = this.ctaLabel.orNullIfBlank() ?: return null
                    // This variant always builds a filled, secondary, enabled button that carries
                    // the overview's action and ctaLabel.
                    val regularButton =
                        GarneBexButton(
                            kind = ButtonStyle.FILLED,
                            role = ColorVariant.SECONDARY,
                            state = ThemedButtonState.Enabled(action),
                            text = ctaLabel,
                        )
                    BelviZoButton.RegularButton(regularButton)
                }
                else -> {
                    // This branch reads ctaText, not ctaLabel. It needs both that text and an
                    // itemsPreview that converts to a non-null value, and returns null if either
                    // is missing.
                    val ctaLabel = ((this.ctaText ?: return null).orNullIfBlank() ?: return null)
                    val itemsPreview = (this.itemsPreview ?: return null).toItemsPreview() ?: return null
                    BelviZoButton.ItemsPreviewButton(
                        action,
                        JustText(text = ctaLabel),
                        itemsPreview,
                    )
                }
            }

        // labels and skuParams stay null when they are absent from the JSON, while a missing
        // requiresState becomes false.
        return BelviZo(
            labels = labels,
            skuParams = cartSkusParams,
            button = button,
            sendStateOnPartialUpdate = requiresState ?: false,
        )
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        dest.writeString(formattedPrice)
        val labels = this.labels
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            // Each label goes through writeParcelable to match readParcelable in createFromParcel.
            // writeParcelable also handles a null element itself.
            for (text in labels) {
                dest.writeParcelable(text, flags)
            }
        }
        val cartSkusParams = this.cartSkusParams
        if (cartSkusParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cartSkusParams.size)
            // Each SKU element gets its own presence int before its data, matching the per-element
            // check in createFromParcel.
            for (overview in cartSkusParams) {
                if (overview == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    overview.writeToParcel(dest, flags)
                }
            }
        }
        val itemCount = this.itemCount
        if (itemCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemCount)
        }
        val action = this.action
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        val requiresState = this.requiresState
        if (requiresState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (requiresState) 1 else 0)
        }
        dest.writeString(ctaType)
        dest.writeString(ctaLabel)
        dest.writeString(ctaText)
        val itemsPreview = this.itemsPreview
        // This return ends the method. A field later added after itemsPreview would therefore go
        // unwritten when itemsPreview is null, and the reader would fall out of step.
        if (itemsPreview == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        itemsPreview.writeToParcel(dest, flags)
    }
}
