/*
 * Route key for a SKU recommendations screen that carries an id, a title and a type, and can be
 * parcelled. The title and type are kept as raw strings, but they are compared, hashed and
 * parcelled through the RecommendationsTitle and RecommendationsType helpers, and createFromParcel
 * reads them back through those helpers' CREATORs.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import routing.Identifiable
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsTitle
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsType
import java.util.Objects

internal class GoToSkuRecommendations(
    override val id: Long,
    val title: String,
    val type: String
) : RouteKey(), Identifiable {

    override fun describeContents() = 0

    /**
     * Two keys match only when the ids are equal and both helpers report the title and type
     * strings as equal; plain string equality is never used.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as GoToSkuRecommendations

        if (id != other.id) return false
        if (!RecommendationsTitle.valuesEqual(title, other.title)) return false
        if (!RecommendationsType.valuesEqual(type, other.type)) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(id, RecommendationsTitle.of(title), RecommendationsType.of(type))
    }

    /**
     * Fields are written as id, then title, then type, and createFromParcel reads them in that
     * same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        RecommendationsTitle.writeValue(title, dest, flags)
        RecommendationsType.writeValue(type, dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoToSkuRecommendations> {
        override fun createFromParcel(parcel: Parcel): GoToSkuRecommendations {
            val id = parcel.readLong()
            val title = RecommendationsTitle.CREATOR.createFromParcel(parcel).value
            val type = RecommendationsType.CREATOR.createFromParcel(parcel).value

            return GoToSkuRecommendations(id, title, type)
        }

        override fun newArray(size: Int): Array<GoToSkuRecommendations?>  = arrayOfNulls(size)

    }
}
