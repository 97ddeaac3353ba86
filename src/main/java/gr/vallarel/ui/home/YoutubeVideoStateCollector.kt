/*
 * Flow collector that turns each non-null video payload state into a change notification for one
 * recycler view row.
 */
package gr.vallarel.ui.home

import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import kotlinx.coroutines.flow.FlowCollector

class YoutubeVideoStateCollector(private val homeFragment: HomeFragment) : FlowCollector<YoutubeVideoPayloadState?> {

    override suspend fun emit(value: YoutubeVideoPayloadState?) {
        handleVideoState(value)
    }

    private fun handleVideoState(state: YoutubeVideoPayloadState?) {
        // A null state is ignored, so no row is refreshed for it.
        state?.let { refreshItem(homeFragment, it) }
    }

    private fun refreshItem(homeFragment: HomeFragment, state: YoutubeVideoPayloadState) {
        // Posting runs the notification later on the view's message queue; passing the state as
        // the payload lets the bound holder see what changed at state.index.
        homeFragment.recyclerView.post {
            homeFragment.recyclerView.adapter?.notifyItemChanged(state.index, state)
        }
    }
}
