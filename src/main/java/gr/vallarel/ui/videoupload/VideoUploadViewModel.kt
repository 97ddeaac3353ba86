/*
 * Shared state for one upload across its steps: a LiveData of the latest destination, which the
 * activity observes, and the video file and text fields that the steps fill in. Because it
 * outlives activity recreation, the last posted step is delivered again to the new observer.
 */
package gr.vallarel.ui.videoupload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import java.io.File
import app.domain.util.NonBlankChecks

class VideoUploadViewModel : ViewModel(){

    fun hasValidVideoFormat(): Boolean = NonBlankChecks.isValidVideoFormat(videoFile.path)
    private val actions = MutableLiveData<VideoUploadDestination>()

        fun postAction(action: VideoUploadDestination) {
            actions.value = action
        }

        fun observeActions(owner: androidx.lifecycle.LifecycleOwner, observer: Observer<VideoUploadDestination>) {
            actions.observe(owner, observer)
        }

        /**
         * Must be assigned before hasValidVideoFormat is called, or that call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var videoFile: File
        var title: String = ""

        var message: String? = null
        var description:String? = null
        var tags:String? = null
        var category:String? = null
        var source: String? = null

    var uploading: Boolean = false

    /** A video is attached once its upload has given its uid (kept under tags). */
    fun hasVideo(): Boolean = !tags.isNullOrBlank()
}
