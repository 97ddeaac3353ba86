/*
 * Opens ShortVideoActivity and attaches the whole GoToVideo key as one extra, so the screen reads
 * all the video data from that key object.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.fullscreenvideo.ShortVideoActivity
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteKey

class ShortVideoRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToVideo::class

    override fun buildIntent(key: RouteKey): Intent {
        val video = key as GoToVideo
        return Intent(context, ShortVideoActivity::class.java)
            .putExtra("key_short_video_payload", video)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToVideo
}
