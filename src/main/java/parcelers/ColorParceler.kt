package parcelers

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parceler

/**
 * Writes a compose [Color] as its packed 64-bit value, so the colour space survives the parcel.
 */
object ColorParceler : Parceler<Color> {

    override fun create(parcel: Parcel): Color = Color(parcel.readLong().toULong())

    override fun Color.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(value.toLong())
    }
}
