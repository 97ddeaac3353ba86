/*
 * Maps a GoToVideoUpload key to a plain explicit intent for VideoUploadActivity. No field of the
 * key is read, so no extras are added.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.videoupload.VideoUploadActivity
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToVideoUpload
import vallarel.sdk.router.RouteKey

class VideoUploadRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToVideoUpload::class

    override fun buildIntent(key: RouteKey): Intent {
        // Fails for keys of any other type
        key as GoToVideoUpload
        return Intent(context, VideoUploadActivity::class.java)
    }

    /**
     * Must stay in step with routeKeyType and with the cast in buildIntent.
     */
    override fun canHandle(key: RouteKey): Boolean = key is GoToVideoUpload
}
