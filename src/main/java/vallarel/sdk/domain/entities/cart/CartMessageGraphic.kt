/*
 * Describes a cart message graphic as one of two parcelable variants, icon or image, each wrapping
 * one themed URL image resource.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ThemedUrlImage

sealed class CartMessageGraphic(open val resource: ThemedUrlImage) : Parcelable {

    @Parcelize
    data class Icon(override val resource: ThemedUrlImage) : CartMessageGraphic(resource)

    @Parcelize
    data class Image(override val resource: ThemedUrlImage) : CartMessageGraphic(resource)
}
