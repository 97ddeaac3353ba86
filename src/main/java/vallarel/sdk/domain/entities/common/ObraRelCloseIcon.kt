/*
 * Close-icon choice, either the Default object or WithIcon carrying a themed image.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class ObraRelCloseIcon : Parcelable {

    @Parcelize
    data object Default : ObraRelCloseIcon()

    @Parcelize
    data class WithIcon(val icon: ThemedUrlImage) : ObraRelCloseIcon()
}
