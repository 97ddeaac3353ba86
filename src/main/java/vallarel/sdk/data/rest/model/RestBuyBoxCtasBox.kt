/*
 * Carries the call-to-action buttons and their subtext from the REST payload, maps them to the
 * domain BuyBoxCtasBox, and implements Parcelable. The parcel holds a presence flag, the button
 * count and each button, followed by the subtext, and CREATOR reads them back in that same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapItems as ListMapper
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.sku.buybox.BuyBoxCtasBox

@JsonObject
class RestBuyBoxCtasBox(
    @JsonField(name = ["ctas"]) var ctas: List<RestButton?>? = null,
    @JsonField(name = ["ctas_subtext"]) var ctasSubtext: RestText? = null
) : Parcelable {

    /**
     * Buttons that do not map to a GarneBexButton become null and are then handled by
     * ListMapper.
     */
    private fun toGarneBexButton(restButton: RestButton?): GarneBexButton? =
        restButton?.toThemedButton() as? GarneBexButton

    /**
     * Returns null when ctas is null, so a subtext alone never produces a box; a missing
     * ctasSubtext is passed on as null.
     */
    fun toBuyBoxCtasBox(): BuyBoxCtasBox? = ctas?.ListMapper { button ->
        toGarneBexButton(button)
    }?.let { ctas ->
        BuyBoxCtasBox(ctas, ctasSubtext?.toProgressiveText())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val buttons = ctas
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttons.size)
            for (button in buttons) {
                // writeParcelable writes a null button as a null marker, and readParcelable turns
                // that marker back into null, so null entries survive the round trip.
                dest.writeParcelable(button, flags)
            }
        }
        // No separate presence flag is needed because writeParcelable records null itself.
        dest.writeParcelable(ctasSubtext, flags)
    }

    companion object CREATOR : Parcelable.Creator<RestBuyBoxCtasBox> {
        override fun createFromParcel(parcel: Parcel): RestBuyBoxCtasBox {
            with(parcel) {
                val buttons = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val list = ArrayList<RestButton?>(size)
                    for (i in 0 until size) {
                        // The class loader resolves the class name that writeParcelable stored for
                        // each button and for the subtext.
                        list.add(readParcelable<RestButton>(RestBuyBoxCtasBox::class.java.classLoader))
                    }
                    list
                }
                return RestBuyBoxCtasBox(
                    buttons,
                    readParcelable<RestText>(RestBuyBoxCtasBox::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<RestBuyBoxCtasBox?> = arrayOfNulls(size)
    }
}
