/*
 * Upload step for the video details fragment with the extras title; it keeps a private action name
 * and names the info step as previous.
 */
package gr.vallarel.ui.videoupload

import androidx.fragment.app.Fragment
import com.niobiumlabs.android.apps.vallarel.R
import videodetails.VideoDetailsFragment

object VideoDetailDestination : VideoUploadDestination() {
    override val fragmentClass: Class<out Fragment> = VideoDetailsFragment::class.java
    private val actionName = "goToVideoDetail"
    override val titleRes: Int = R.string.video_upload_extras_title
    private val previous = VideoInfoDestination
}
