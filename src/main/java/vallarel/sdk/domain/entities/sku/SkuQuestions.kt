/*
 * Describes the questions section of a SKU page as an OPEN section with a title, an optional
 * explanation and an optional button. It parcels them in that order and has no show-more entry.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton

/**
 * The internal constructor means outside code obtains instances only through parcel restoration or
 * the module's REST mappers.
 */
class SkuQuestions internal constructor(
        override val title: String, val explanation: NonBlankString?, val button: ThemedButton?
) : SkuSection() {

    override val showMore: ShowMore? = null

    override val type: TapAction
        get() = TapAction.OPEN

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The explanation uses an explicit 0/1 flag and its own writer. The button goes through
        // writeParcelable, which records nullness and class by itself, and the reader mirrors each
        // style.
        if (explanation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            explanation.writeToParcel(dest, flags)
        }
        dest.writeParcelable(button, flags)
    }

    companion object CREATOR : Parcelable.Creator<SkuQuestions> {
        override fun createFromParcel(parcel: Parcel): SkuQuestions {
            val title = parcel.readString()!!
            val explanation = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
            // The SkuQuestions class loader resolves the class that writeParcelable recorded, and
            // a null written there reads back as null.
            val button: ThemedButton? = parcel.readParcelable(SkuQuestions::class.java.classLoader)
            return SkuQuestions(title, explanation, button)
        }

        override fun newArray(size: Int): Array<SkuQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
