/*
 * Parcelable domain object holding a manufacturer's id, name and optional image; toRestModel
 * copies them into a fresh REST model instance.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import api.ApiMapping
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

@Parcelize
data class Manufacturer(
    override var baseObjectId: Long = -1,
    val name: String = "",
    private val mainImage: UrlImage? = null
) : BaseObject, Parcelable {

    @ApiMapping
    fun toRestModel(): vallarel.sdk.data.rest.model.Manufacturer {
        val item = vallarel.sdk.data.rest.model.Manufacturer()
        item.objectId = baseObjectId
        item.name = name
        // A null image leaves the REST image URL null.
        item.imageUrl = mainImage?.url
        return item
    }

}
