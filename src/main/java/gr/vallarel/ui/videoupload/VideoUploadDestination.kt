/*
 * Sealed set of upload steps, each giving its fragment class and title.
 */
package gr.vallarel.ui.videoupload

import androidx.fragment.app.Fragment

sealed class VideoUploadDestination {
    abstract val fragmentClass: Class<out Fragment>
    abstract val titleRes: Int
}
