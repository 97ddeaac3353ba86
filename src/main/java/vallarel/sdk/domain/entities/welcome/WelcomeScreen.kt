/*
 * Describes a welcome screen made of two themed images, a list of non-blank pill texts, a title, a
 * submit button text and one country option, with value equality over all six fields. The private
 * constructor leaves CREATOR as the only way shown to build one, so instances come from a Parcel.
 * writeToParcel and createFromParcel walk the fields in the same order, and each nested value
 * writes itself inline. The pill count is placed just before the pills.
 */
package vallarel.sdk.domain.entities.welcome

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class WelcomeScreen private constructor(
    val headerImage: ThemedUrlImage,
    val footerImage: ThemedUrlImage,
    val pills: List<NonBlankString>,
    val title: NonBlankString,
    val submitButtonText: NonBlankString,
    val countryOption: WelcomeScreenOption
) : RootObject {
    override fun describeContents() = 0

    /**
     * Two screens are equal when all six fields are equal; pills compare element by element in
     * order, so the same texts in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WelcomeScreen) {
            return false
        }

        if (headerImage != other.headerImage) {
            return false
        }
        if (footerImage != other.footerImage) {
            return false
        }
        if (pills != other.pills) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (submitButtonText != other.submitButtonText) {
            return false
        }
        if (countryOption != other.countryOption) {
            return false
        }

        return true
    }

    /**
     * Combines the same six fields as equals so equal screens hash alike; for example, if every
     * field hashed to 1 the steps would give 1, 32, 993, 30784, 954305 and 29583456, and larger
     * values wrap around in Int.
     */
    override fun hashCode(): Int {
        var result = headerImage.hashCode()
        result = 31 * result + footerImage.hashCode()
        result = 31 * result + pills.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + submitButtonText.hashCode()
        result = 31 * result + countryOption.hashCode()
        return result
    }

    override fun toString(): String {
        return "WelcomeScreen(" +
                "headerImage=$headerImage, " +
                "footerImage=$footerImage, " +
                "pills=$pills, " +
                "title=$title, " +
                "submitButtonText=$submitButtonText, " +
                "countryOption=$countryOption)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        headerImage.writeToParcel(out, flags)
        footerImage.writeToParcel(out, flags)
        out.writeInt(pills.size)
        pills.forEach { it.writeToParcel(out, flags) }
        title.writeToParcel(out, flags)
        submitButtonText.writeToParcel(out, flags)
        countryOption.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeScreen> {
            override fun createFromParcel(parcel: Parcel): WelcomeScreen? {
                return WelcomeScreen(
                    headerImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                    footerImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                    pills = mutableListOf<NonBlankString>().apply {
                        // Reads the count written before the pills, then that many NonBlankString
                        // values; a count of 0 gives an empty list.
                        repeat(parcel.readInt()) {
                            add(NonBlankString.CREATOR.createFromParcel(parcel))
                        }
                    },
                    title = NonBlankString.CREATOR.createFromParcel(parcel),
                    submitButtonText = NonBlankString.CREATOR.createFromParcel(parcel),
                    countryOption = WelcomeScreenOption.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WelcomeScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
