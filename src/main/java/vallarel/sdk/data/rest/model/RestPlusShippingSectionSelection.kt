/*
 * Holds one selectable shipping option as received from the REST layer and converts it to the
 * domain PlusShippingSectionSelection through toEntity. The JSON mapper uses the no-argument form,
 * and CREATOR uses the positional constructor when restoring from a Parcel. Properties keep their
 * JSON keys through @JsonField. writeToParcel and CREATOR read fields back purely by position, so
 * their orders must stay matched.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusShippingSectionSelection

/**
 * Three constructor parameters fill properties with different names: price sets mainCostLabel,
 * priceCaption sets auxiliaryCostLabel and ribbonBackground sets ribbonBackgroundColor. selected
 * defaults to false, so an instance parsed from JSON without a "selected" key holds false. An
 * explicit JSON null leaves it null.
 */
@JsonObject
class RestPlusShippingSectionSelection(
    action: RestAction? = null,
    description: RestText? = null,
    price: RestText? = null,
    priceCaption: RestText? = null,
    borderColor: RestColor? = null,
    backgroundColor: RestColor? = null,
    selected: Boolean? = false,
    ribbonText: RestText? = null,
    ribbonBackground: RestColor? = null,
    footerText: RestText? = null,
    footerValue: RestText? = null,
    footerDescription: RestText? = null
) : Parcelable {

    @JsonField(name = ["action"])
    var action: RestAction? = action

    @JsonField(name = ["description"])
    var description: RestText? = description

    @JsonField(name = ["main_cost_label"])
    var mainCostLabel: RestText? = price

    @JsonField(name = ["auxiliary_cost_label"])
    var auxiliaryCostLabel: RestText? = priceCaption

    @JsonField(name = ["border_color"])
    var borderColor: RestColor? = borderColor

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = backgroundColor

    @JsonField(name = ["selected"])
    var selected: Boolean? = selected

    @JsonField(name = ["ribbon_text"])
    var ribbonText: RestText? = ribbonText

    @JsonField(name = ["ribbon_background_color"])
    var ribbonBackgroundColor: RestColor? = ribbonBackground

    @JsonField(name = ["footer_text"])
    var footerText: RestText? = footerText

    @JsonField(name = ["footer_value"])
    var footerValue: RestText? = footerValue

    @JsonField(name = ["footer_description"])
    var footerDescription: RestText? = footerDescription

    /**
     * Returns null when description or mainCostLabel is missing or its text conversion yields
     * null, because the early return inside the argument list abandons the constructor call. All
     * other fields may be missing, and a null selected becomes false. Example: a selection with
     * only description set gives null, while one with description and mainCostLabel set gives an
     * entity whose optional fields are null.
     */
    fun toEntity(): PlusShippingSectionSelection? {
        return PlusShippingSectionSelection(
            description = description?.toProgressiveText() ?: return null,
            price = mainCostLabel?.toProgressiveText() ?: return null,
            priceCaption = auxiliaryCostLabel?.toProgressiveText(),
            ribbonText = ribbonText?.toProgressiveText(),
            selected = selected ?: false,
            action = action?.toAction(),
            ribbonBackground = ribbonBackgroundColor?.toThemedHexColor(),
            borderColor = borderColor?.toThemedHexColor(),
            backgroundColor = backgroundColor?.toThemedHexColor(),
            footerText = footerText?.toProgressiveText(),
            footerValue = footerValue?.toProgressiveText(),
            footerDescription = footerDescription?.toProgressiveText()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // action is written as a presence flag of 0 or 1, followed by its own writeToParcel output
        // when present. No class name is written, which matches the direct RestAction.CREATOR call
        // in createFromParcel.
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action!!.writeToParcel(parcel, flags)
        }
        // writeParcelable records the class name together with the value and also accepts null, so
        // these fields need no separate presence flag.
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(mainCostLabel, flags)
        parcel.writeParcelable(auxiliaryCostLabel, flags)
        parcel.writeParcelable(borderColor, flags)
        parcel.writeParcelable(backgroundColor, flags)
        // A nullable Boolean takes up to two ints: a presence flag, then the value. true is
        // written as 1 then 1, false as 1 then 0, and null as a single 0.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((if (selected!!) 1 else 0))
        }
        parcel.writeParcelable(ribbonText, flags)
        parcel.writeParcelable(ribbonBackgroundColor, flags)
        parcel.writeParcelable(footerText, flags)
        parcel.writeParcelable(footerValue, flags)
        parcel.writeParcelable(footerDescription, flags)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestPlusShippingSectionSelection> {

        /**
         * Reads the values back in the order writeToParcel wrote them and passes them by position.
         * The second, third and fourth values land in description, mainCostLabel and
         * auxiliaryCostLabel, and the ninth lands in ribbonBackgroundColor. Each readParcelable
         * uses this class's class loader to resolve the recorded class name.
         */
        override fun createFromParcel(parcel: Parcel): RestPlusShippingSectionSelection {
            return RestPlusShippingSectionSelection(
                if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestColor>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestColor>(RestPlusShippingSectionSelection::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestColor>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader),
                parcel.readParcelable<RestText>(RestPlusShippingSectionSelection::class.java.classLoader)
            )
        }

        /**
         * The Parcel framework uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<RestPlusShippingSectionSelection?> {
            return arrayOfNulls(size)
        }
    }
}
