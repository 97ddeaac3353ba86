/*
 * Parcelable kinds of asset a picker can be set to; only Any carries its own mime type set.
 */
package gr.vallarel.ui.common.mediapicker

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface AssetType : Parcelable {

    @Parcelize
    data class Any(val mimeTypes: Set<String>) : AssetType

    @Parcelize
    data object Image : AssetType

    @Parcelize
    data object Video : AssetType

    @Parcelize
    data object ImageAndVideo : AssetType
}
