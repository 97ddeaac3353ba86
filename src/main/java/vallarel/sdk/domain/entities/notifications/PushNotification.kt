/*
 * Models a received push notification with required texts, an action URL, an optional image and an
 * optional expanded part, and parcels it. The init block rejects a blank id, title or body.
 * Because createFromParcel goes through the constructor, those checks also run when a parcel is
 * read.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage

class PushNotification(
  val id: String,
  val title: String,
  val body: String,
  val actionUrl: WebUrl,
  val imageUrl: UrlImage?,
  val expandedPart: PushNotificationExpandedPart?
) : RootObject {

  init {
    require(id.isNotBlank()) { "the notification's id cannot be blank" }
    require(title.isNotBlank()) { "the notification's title cannot be blank" }
    require(body.isNotBlank()) { "the notification's body cannot be blank" }
  }

  override fun describeContents(): Int = 0

  /**
   * with(dest) makes the unqualified write calls target dest; the Unit returned by the last call
   * becomes the function's result.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    writeString(title)
    writeString(body)
    actionUrl.writeToParcel(dest, flags)
    if (imageUrl == null) {
      writeInt(0)
    } else {
      writeInt(1)
      imageUrl.writeToParcel(dest, flags)
    }
    // writeParcelable records the concrete subclass name and handles null, so readParcelable can
    // rebuild an ExpandedBody or an ExpandedImage using the given class loader.
    writeParcelable(expandedPart, flags)
  }

  companion object CREATOR : Parcelable.Creator<PushNotification> {
    override fun createFromParcel(parcel: Parcel): PushNotification =
      PushNotification(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        WebUrl.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(PushNotification::class.java.classLoader)
      )

    override fun newArray(size: Int): Array<PushNotification?> = arrayOfNulls(size)
  }
}
