/*
 * Collects the home view model's video states, passing each one to a YoutubeVideoStateCollector.
 */
package gr.vallarel.ui.home

class ObserveYouTubeVideoStates(private val homeFragment: HomeFragment) {

    suspend operator fun invoke() {
        homeFragment.viewModel.videoStates.collect(YoutubeVideoStateCollector(homeFragment))
    }
}
