package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.ContentSectionItem

/**
 * A preference item that the user may select.
 *
 * @property action The command of the preference
 * @property name The preference name
 * @property code The preference code
 * @property isSelected Whether the preference is currently selected
 */
data class UserPreference(
  override val action: Command,
  val name: String,
  val code: String,
  var isSelected: Boolean
) : ContentSectionItem {
  /**
   * Blank values are rejected here, so a parcel holding an empty name or code also fails when read
   * back.
   */
  init {
    require(name.isNotBlank()) { "name  cannot be empty" }
    require(code.isNotBlank()) { "code  cannot be empty" }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeParcelable(action, flags)
      writeString(name)
      writeString(code)
      // Booleans are stored as an int, 1 for true and 0 for false; the reader treats any non-zero
      // value as true.
      writeInt(if (isSelected) 1 else 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<UserPreference> {
    /**
     * The action must be a Command, not any Action, or the typed read with the non-null assertion
     * fails.
     */
    override fun createFromParcel(parcel: Parcel): UserPreference {
      return UserPreference(
        action = parcel.readParcelable<Command>(UserPreference::class.java.classLoader)!!,
        name = parcel.readString()!!,
        code = parcel.readString()!!,
        isSelected = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<UserPreference?> = arrayOfNulls(size)
  }
}
