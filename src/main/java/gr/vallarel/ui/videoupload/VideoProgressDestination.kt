/*
 * Upload progress step, which the activity posts directly when opened from reviews; like the
 * thumbnail step, it names the detail step as previous.
 */
package gr.vallarel.ui.videoupload

import androidx.fragment.app.Fragment
import com.niobiumlabs.android.apps.vallarel.R
import videoupload.UserVideoUploadStateFragment

object VideoProgressDestination : VideoUploadDestination() {
    override val fragmentClass: Class<out Fragment> = UserVideoUploadStateFragment::class.java
    private val actionName = "gotoVideoUpload"

    override val titleRes: Int = R.string.video_upload_progress_title
    private val previous = VideoDetailDestination
}
