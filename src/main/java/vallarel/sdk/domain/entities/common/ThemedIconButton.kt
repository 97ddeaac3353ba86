/*
 * Describes an icon-only button: its variant, color role, enabled state, optional size, icon image
 * and optional end indicator text. It fills the role, state and size that ThemedButton declares.
 * It parcels every field in one fixed order, which createFromParcel reads back.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.ButtonVariant
import app.domain.util.ColorVariant
import app.domain.util.SizeScale

data class ThemedIconButton internal constructor(
    val kind: ButtonVariant,
    override val role: ColorVariant,
    override val state: ThemedButtonState,
    override val size: SizeScale?,
    val icon: ThemedUrlImage,
    val indicatorEnd: NonBlankString?,
) : ThemedButton() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedIconButton> = object : Parcelable.Creator<ThemedIconButton> {
            override fun createFromParcel(parcel: Parcel): ThemedIconButton = ThemedIconButton(
                kind = parcel.readString()!!.run(ButtonVariant::valueOf),
                role = parcel.readString()!!.run(ColorVariant::valueOf),
                state = parcel.readParcelable(ThemedIconButton::class.java.classLoader)!!,
                size = if (parcel.readInt() == 0) null else parcel.readString()!!.run(SizeScale::valueOf),
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                indicatorEnd = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ThemedIconButton?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(kind.name)
        writeString(role.name)
        writeParcelable(state, flags)
        size?.run {
            writeInt(1)
            writeString(name)
        } ?: writeInt(0)
        icon.writeToParcel(this, flags)
        indicatorEnd?.run {
            writeInt(1)
            writeToParcel(dest, flags)
        } ?: writeInt(0)
    }
}
