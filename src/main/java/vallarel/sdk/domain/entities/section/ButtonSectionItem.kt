/*
 * Wraps a themed button as a section item. Only the button is parcelled, because the action is
 * derived from it.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState

data class ButtonSectionItem @JvmOverloads constructor(
  val button: ThemedButton) : ContentSectionItem, Parcelable {

  /**
   * The action exists only while the button state is Enabled, and any other state gives null.
   * Since it is computed from the button, it comes back after unparcelling without being written.
   */
  override val action: Action? = (button.state as? ThemedButtonState.Enabled)?.action

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ButtonSectionItem> = ButtonSectionItemCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeParcelable(button, flags)
    }
  }

  class ButtonSectionItemCreator : Parcelable.Creator<ButtonSectionItem> {
    override fun createFromParcel(parcel: Parcel): ButtonSectionItem =
      ButtonSectionItem(
        parcel.readParcelable<ThemedButton>(ButtonSectionItem::class.java.classLoader)!!
      )
    override fun newArray(size: Int): Array<ButtonSectionItem?> = arrayOfNulls(size)
  }
}
