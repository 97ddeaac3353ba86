/*
 * Screen callbacks that ShortVideoActivityPresenter calls to show video lists from a start
 * position, open the player or a new video screen, scroll, hide loading, and show errors or an
 * empty state.
 */
package app.videodetail

import app.api.ApiException
import mvp.MvpView
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.router.GoToVideo

interface ShortVideoView : MvpView {
  fun showVideosFrom(
    videoSections: List<ContentSectionVideo>,
    startPosition: Int
  )

  fun showVideoPlayer(
    payload: GoToVideo
  )

  fun scrollToTop()

  fun hideLoading()

  fun showError(error: ApiException)

  fun showEmptyState()

  fun showVideos(videoSections: List<ContentSectionVideo>)

  fun openVideoScreen(goToVideo: GoToVideo)
}
