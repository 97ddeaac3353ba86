/*
 * Relays image-upload events between the screens that share this view model, through three
 * separate event streams. Callers push a local image together with its progress listener, a local
 * preview, or an ImageUploadPreview. Observers read each stream only through its read-only
 * LiveData getter. No upload work happens here: each push method just sets the value of the
 * matching stream.
 */
package gr.vallarel.ui.sku.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.LiveEvent as SingleLiveEvent
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import progresschange.ProgressChangeListener

class ReviewImageUploadViewModel : ViewModel() {

    private val imageUploadResults = SingleLiveEvent<Pair<LocalImageUploadPreview, ProgressChangeListener>>()

    private val localImageUploads = SingleLiveEvent<LocalImageUploadPreview>()

    private val imageUploads = SingleLiveEvent<ImageUploadPreview>()

    fun getImageUploadResults(): LiveData<Pair<LocalImageUploadPreview, ProgressChangeListener>> {
        return imageUploadResults
    }

    fun getLocalImageUploads(): LiveData<LocalImageUploadPreview> {
        return localImageUploads
    }

    fun getImageUploads(): LiveData<ImageUploadPreview> {
        return imageUploads
    }

    /**
     * Pairs the image with its listener, so whoever observes the results stream can report
     * progress back to this caller.
     */
    fun uploadLocalImage(image: LocalImageUploadPreview, callback: ProgressChangeListener) {
        imageUploadResults.setValue(image to callback)
    }

    fun postLocalImage(image: LocalImageUploadPreview) {
        localImageUploads.setValue(image)
    }

    fun postImage(image: ImageUploadPreview) {
        imageUploads.setValue(image)
    }
}
