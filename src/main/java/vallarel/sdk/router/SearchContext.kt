/*
 * Holds optional placeholders, a required parameter map, optional overlay parameters and an
 * optional term, and parcels them field by field. The optional list and overlay fields get a 1 or
 * 0 presence int before their data. The map goes as a size followed by key and value pairs, and
 * the term uses writeParcelable. createFromParcel must read in exactly this order.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.OverlayParams
import vallarel.sdk.domain.entities.common.ProgressiveText

public data class SearchContext(
    public val placeholders: List<NonBlankString>?  = null,
    public val params: Map<NonBlankString, NonBlankString>,
    public val overlayParams: OverlayParams?        = null,
    public val term: ProgressiveText?               = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: placeholders [a, b] writes 1, 2, a, b, and null writes only 0, which reads back
        // as null. An empty list writes 1, 0 and reads back as an empty list, not null.
        placeholders
            ?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { s ->
                    s.writeToParcel(dest, flags)
                }
            }
            ?: dest.writeInt(0)
        dest.writeInt(params.size)
        // Map iteration order decides the pair order in the parcel. On read, toMap rebuilds the
        // map, and if keys were equal the last value would win.
        params.forEach { (key, value) ->
            key.writeToParcel(dest, flags)
            value.writeToParcel(dest, flags)
        }
        overlayParams
            ?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
            ?: dest.writeInt(0)
        // writeParcelable records the class name, so the read side needs a class loader; null is
        // handled without a separate flag.
        dest.writeParcelable(term, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<SearchContext> = object : Parcelable.Creator<SearchContext> {
            override fun createFromParcel(parcel: Parcel): SearchContext {
                return SearchContext(
                    placeholders =
                        if (parcel.readInt() == 0) null
                        else (1..parcel.readInt()).map { NonBlankString.CREATOR.createFromParcel(parcel) },
                    params = (1..parcel.readInt())
                        .map {
                            NonBlankString.CREATOR.createFromParcel(parcel) to NonBlankString.CREATOR.createFromParcel(parcel)
                        }
                        .toMap(),
                    overlayParams =
                        if (parcel.readInt() == 0) null
                        else OverlayParams.CREATOR.createFromParcel(parcel),
                    term = parcel.readParcelable<ProgressiveText?>(SearchContext::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SearchContext?> = arrayOfNulls(size)
        }
    }

    /**
     * Empty string when placeholders is null or empty, otherwise the first entry's value.
     */
    public val firstPlaceholder: String
        get() = placeholders?.firstOrNull()?.value.orEmpty()
}
