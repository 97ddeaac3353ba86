/*
 * Progress variant of OrderState, holding a fraction from 0 to 1 and a themed color. create builds
 * it from a raw percentage, and it is parcelled as a float followed by the color.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Attribute for progress button appearance
 */
data class HomeButtonStateAsProgress(
    val value: Float,
    val progressColor: ThemedHexColor
) : OrderState() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeButtonStateAsProgress> {
            override fun createFromParcel(source: Parcel) =
                HomeButtonStateAsProgress(source.readFloat(), ThemedHexColor.CREATOR.createFromParcel(source))

            override fun newArray(size: Int) = arrayOfNulls<HomeButtonStateAsProgress>(size)
        }

        internal fun create(
            value: Int?,
            backgroundColor: String?,
            backgroundColorDark: String?
        ): HomeButtonStateAsProgress? {
            val backgroundThemedColor = ThemedHexColor.create(backgroundColor, backgroundColorDark) ?: return null
            // The percentage must be from 0 to 100 inclusive. For example, 45 becomes 0.45, while
            // 150 gives 1.5, which is out of range, so null is returned, as it is for null or
            // negative input.
            return if (value != null && value >= 0) {
                val percentage = (value.toFloat() / 100)
                if (percentage in 0.0..1.0) {
                    HomeButtonStateAsProgress(value.toFloat() / 100, backgroundThemedColor)
                } else null
            } else null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
        progressColor.writeToParcel(dest, flags)
    }
}
