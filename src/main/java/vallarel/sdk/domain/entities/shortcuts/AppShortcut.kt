package vallarel.sdk.domain.entities.shortcuts

import android.os.Parcel
import android.os.Parcelable
import app.navigation3.ShortcutType
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A class that represents an app shortcut.
 *
 * @property id The unique identifier of this shortcut.
 * @property url The url of this shortcut.
 * @property type The type of this shortcut.
 */
class AppShortcut(
    val id: String,
    val url: WebUrl,
    val type: ShortcutType
) : RootObject {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppShortcut> = Creator()
    }

    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int = 0

    /**
     * {@inheritDoc}
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppShortcut) return false

        // Equality covers every field, matching hashCode, which combines the same three values
        // with the multiplier 31.
        val category = other
        return id == category.id &&
                url == category.url &&
                type == category.type
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int =
        ((id.hashCode() * 31 + url.hashCode()) * 31) + type.hashCode()

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The url is written inline through its own parcel code, so createFromParcel must read it
        // at this same position, between id and type.
        url.writeToParcel(dest, flags)
        // The enum is stored by name, so renaming a ShortcutType constant makes valueOf throw on
        // parcels written before the rename.
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<AppShortcut> {
        override fun newArray(size: Int): Array<AppShortcut?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): AppShortcut = AppShortcut(
            id = parcel.readString()!!,
            url = WebUrl.CREATOR.createFromParcel(parcel),
            type = ShortcutType.valueOf(parcel.readString()!!)
        )
    }
}
