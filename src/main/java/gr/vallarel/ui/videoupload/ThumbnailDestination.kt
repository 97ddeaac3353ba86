/*
 * Upload step that shows the thumbnail fragment under its own title string; it keeps a private
 * action name and names the video detail step as previous.
 */
package gr.vallarel.ui.videoupload

import androidx.fragment.app.Fragment
import com.niobiumlabs.android.apps.vallarel.R
import video.thumbnail.UserVideoUploadThumbnailFragment

object ThumbnailDestination : VideoUploadDestination() {
    override val fragmentClass: Class<out Fragment> =
        UserVideoUploadThumbnailFragment::class.java
    private val actionName = "gotoVideoThumbnail"
    override val titleRes: Int = R.string.upload_video_thumbnail_title
    private val previous = VideoDetailDestination
}
