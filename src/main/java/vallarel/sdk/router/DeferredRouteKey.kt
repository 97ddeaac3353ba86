/*
 * Makes a route key that holds only a web URL parcelable, with the URL's own parcel data as the
 * whole payload.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.WebUrl

class DeferredRouteKey(
		val webUrl: WebUrl): RouteKey() {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			webUrl.writeToParcel(this, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<DeferredRouteKey> {
		override fun createFromParcel(parcel: Parcel): DeferredRouteKey {
			// Mirrors writeToParcel, which writes nothing but the URL, so reading delegates
			// straight to its creator.
			return DeferredRouteKey(WebUrl.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<DeferredRouteKey?> {
			return arrayOfNulls(size)
		}
	}
}
