/*
 * Names the person who asked a question, as additional notification information. The parcel holds
 * just that one string, and reading a null string throws through the !! assertion.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

class QuestionInformation(val questioner: String) : VallarelNotificationAdditionalInformation() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(questioner)
  }

  companion object CREATOR : Parcelable.Creator<QuestionInformation> {
    override fun createFromParcel(parcel: Parcel): QuestionInformation =
      QuestionInformation(parcel.readString()!!)

    override fun newArray(size: Int): Array<QuestionInformation?> = arrayOfNulls(size)
  }
}
