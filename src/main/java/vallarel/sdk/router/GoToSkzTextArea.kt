/*
 * Route key that opens a text area screen with an activity title and a SkzTextAreaConfiguration,
 * and can be parcelled. The title is a plain String that is compared, hashed, printed and
 * parcelled through NonBlankString helpers, while the configuration handles its own equality and
 * parcelling.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

public class GoToSkzTextArea(
    public val activityTitle: String,
    public val configuration: SkzTextAreaConfiguration
) : RouteKey() {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToSkzTextArea) return false

        if (!NonBlankString.valuesEqual(activityTitle, other.activityTitle)) return false
        if (configuration != other.configuration) return false

        return true
    }

    /**
     * Folds the title hash and the configuration hash together with the usual multiplier of 31,
     * covering the same two fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = NonBlankString.hashCodeOf(activityTitle)
        result = 31 * result + configuration.hashCode()
        return result
    }

    override fun toString(): String {
        val activityTitle = NonBlankString.toStringOf(activityTitle)
        return "GoToSkzTextArea(activityTitle=$activityTitle, configuration=$configuration)"
    }

    /**
     * The title is written first and the configuration second, and createFromParcel reads them
     * back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(activityTitle, dest, flags)
        configuration.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<GoToSkzTextArea> {
        override fun createFromParcel(parcel: Parcel) = GoToSkzTextArea(
            activityTitle = NonBlankString.CREATOR.createFromParcel(parcel).value,
            configuration = SkzTextAreaConfiguration.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<GoToSkzTextArea?> {
            return arrayOfNulls(size)
        }
    }
}
