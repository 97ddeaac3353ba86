/*
 * First upload step, the info fragment; its title is the same string the activity's top bar falls
 * back to while no title is set.
 */
package gr.vallarel.ui.videoupload

import androidx.fragment.app.Fragment
import com.niobiumlabs.android.apps.vallarel.R
import videoupload.info.UserVideoUploadInfoFragment

object VideoInfoDestination : VideoUploadDestination() {
    override val fragmentClass: Class<out Fragment> = UserVideoUploadInfoFragment::class.java
    private val actionName = "goToVideoInfo"

    override val titleRes: Int = R.string.user_upload_video
}
