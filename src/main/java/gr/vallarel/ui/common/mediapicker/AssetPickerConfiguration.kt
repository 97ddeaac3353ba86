/*
 * Parcelable settings for a media picker that hold an asset type and a single-or-multiple flag,
 * from which the camera target URI and the activity-result contracts are derived. Only the two
 * constructor values are parceled. Every other property is excluded from the parcel and recomputed
 * from them on each get, so each access to a contract property builds a new contract instance.
 */
package gr.vallarel.ui.common.mediapicker

import android.content.Context
import android.net.Uri
import android.os.Parcelable

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import app.media.capturedImageUri
import app.media.capturedVideoUri

@Parcelize
data class AssetPickerConfiguration(
    val assetType: AssetType,
    val selectMultiple: Boolean
) : Parcelable {

    /**
     * Video gets the captured-video URI; Image, ImageAndVideo and Any all get the captured-image
     * URI.
     */
    fun contentUri(context: Context): Uri = when (assetType) {
        AssetType.Video -> capturedVideoUri(context)
        else -> capturedImageUri(context)
    }

    /**
     * This uses the same asset-type split as contentUri, so video capture is paired with the video
     * URI and photo capture with the image URI.
     */
    @IgnoredOnParcel
    val pickContract: ActivityResultContract<Uri, Boolean>
        get() = when (assetType) {
            AssetType.Video -> ActivityResultContracts.CaptureVideo()
            else -> ActivityResultContracts.TakePicture()
        }

    @IgnoredOnParcel
    val documentContract: ActivityResultContract<Array<String>, *>
        get() = when (selectMultiple) {
            true -> ActivityResultContracts.OpenMultipleDocuments()
            else -> ActivityResultContracts.OpenDocument()
        }

    @IgnoredOnParcel
    val mediaContract: ActivityResultContract<PickVisualMediaRequest, *>
        get() = when (selectMultiple) {
            true -> ActivityResultContracts.PickMultipleVisualMedia()
            else -> ActivityResultContracts.PickVisualMedia()
        }


    @IgnoredOnParcel
    val isAny: Boolean get() = assetType is AssetType.Any

    /**
     * Any maps to ImageAndVideo whatever mime types it carries.
     */
    @IgnoredOnParcel
    val selectionKind: ActivityResultContracts.PickVisualMedia.VisualMediaType get() = when (assetType) {
        AssetType.Image -> ActivityResultContracts.PickVisualMedia.ImageOnly
        AssetType.Video -> ActivityResultContracts.PickVisualMedia.VideoOnly
        is AssetType.Any,
        AssetType.ImageAndVideo -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
    }
}
