/*
 * Opens MediaBrowserActivity with a list of media assets, a gallery configuration and the index to
 * show first, all taken from a GoToMediaBrowser key.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.mediabrowser.MediaBrowserActivity
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToMediaBrowser
import vallarel.sdk.router.RouteKey

class MediaBrowserRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToMediaBrowser::class

    override fun buildIntent(key: RouteKey): Intent {
        val browser = key as GoToMediaBrowser
        return Intent(context, MediaBrowserActivity::class.java).apply {
            // The media list is copied into an ArrayList because this extra call requires one, and
            // its elements must be Parcelable.
            putParcelableArrayListExtra("media_assets_list", ArrayList(browser.mediaList))
            putExtra("gallery_config", browser.galleryConfig)
            putExtra("selected_index", browser.selectedIndex)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToMediaBrowser
}
