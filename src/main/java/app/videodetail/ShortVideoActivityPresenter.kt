/*
 * Loads short-video sections from ShortVideoApi and shows them on the attached ShortVideoView,
 * starting at the tapped video, while recording a fullscreen InteractionTracking. loadShortVideos
 * and refreshShortVideos both go through fetchShortVideos, which branches on the route source of
 * the GoToVideo payload. On success it stores tracking or pagination and passes the sections to
 * scrollToClickedVideo; on failure it calls showError. The pagination field decides whether a list
 * request may go out. setInteractionTracking stamps the start time, and finishTracking later adds
 * the end time and sends the tracking, so it sends nothing unless a tracking was set first.
 */
package app.videodetail

import app.tracking.ImpressionAction
import api.ShortVideoApi
import app.api.ApiException
import app.request.BaseRequest
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsStrategy
import mvp.Presenter
import mvp.ProfilePresenterBase
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteSourceDeepLink
import vallarel.sdk.router.RouteSourceSingleVideo
import vallarel.sdk.router.RouteSourceVideosList

class ShortVideoActivityPresenter(
  private val interactionEventsStrategy: InteractionEventsStrategy,
  private val shortVideoDataSource: ShortVideoApi
) : Presenter<ShortVideoView>(), ProfilePresenterBase<ShortVideoView> {

  override fun attachView(view: ShortVideoView) = attach(view)

  @Deprecated("Deprecated in mosby")
  override fun detachView(retainInstance: Boolean) = detach()

  override fun detachView() = detach()

  override fun destroy() = Unit

  /**
   * Starts empty (more to load) without a null check so the first list request can go out; after each
   * response it takes the server's pagination, and a null there stops further list loads.
   */
  private var pagination: Pagination? = Pagination.empty()
  /**
   * Tracking for the video now shown. It is set after a single-video or deep-link fetch, or when a
   * list video is tapped, and is sent by finishTracking.
   */
  private var interactionTracking: InteractionTracking? = null

  suspend fun loadShortVideos(payload: GoToVideo) {
    fetchShortVideos(payload)
  }

  /**
   * Pagination is not reset here, so for a list source a refresh continues from the stored cursor
   * and does nothing once loading has stopped.
   */
  suspend fun refreshShortVideos(payload: GoToVideo) {
    withView { hideLoadingInView(it) }
    fetchShortVideos(payload)
  }

  fun updateFollowState(
    sections: List<ContentSectionVideo>,
    followListUiModel: FollowListUiModel
  ) {
    withView { showFollowUpdate(sections, followListUiModel, it) }
  }

  /**
   * The given list must really be an ArrayList for the cast to work; the stamped tracking is
   * appended to it, and the whole list is sent.
   */
  fun finishTracking(trackings: List<InteractionTracking>) {
    interactionTracking?.let {
      it.put("ended_at", System.currentTimeMillis())
      (trackings as ArrayList<InteractionTracking>).add(it)
      interactionEventsStrategy.sendEvents(trackings)
    }
  }

  /**
   * A null payload or a single-video source opens nothing.
   */
  fun onVideoOpened(payload: GoToVideo?) {
    if (payload != null && (payload.routeSource is RouteSourceVideosList ||
      payload.routeSource is RouteSourceDeepLink)
    ) {
      withView { openVideo(payload, it) }
    }
  }

  /**
   * Only position 0 scrolls to the top; any other position is ignored.
   */
  fun onPositionChanged(positionList: Int) {
    withView { scrollToTopIfFirst(positionList, it) }
  }

  fun showError(error: ApiException) {
    withView { reportError(error, it) }
  }

  fun onVideoTapped(payload: GoToVideo?) {
    withView { updateViewForVideo(payload, this, it) }
  }

  /**
   * The single-video and deep-link branches ignore pagination, and any other route source does
   * nothing.
   */
  private suspend fun fetchShortVideos(payload: GoToVideo) {
    when (val source = payload.routeSource) {
      is RouteSourceSingleVideo -> {
        when (val result = shortVideoDataSource.getSectionVideos(source.id.toString())) {
          is Success -> {
            // Only the first returned video is tracked; an empty successful result tracks nothing.
            setInteractionTracking(result.value.firstOrNull()?.interactionTracking)
            scrollToClickedVideo(result.value, "")
          }
          is Failure -> showError(result.error)
        }
      }
      is RouteSourceDeepLink -> {
        when (val result = shortVideoDataSource.getSectionVideoList(source.id.toString())) {
          is Success -> {
            setInteractionTracking(result.value.firstOrNull()?.interactionTracking)
            scrollToClickedVideo(result.value, "")
          }
          is Failure -> showError(result.error)
        }
      }
      is RouteSourceVideosList -> {
        // Stops once the server reports no more pages or returns no pagination.
        if (pagination == null || pagination?.loadMore == false) return
        // The source's URL params plus the stored cursor make each request continue from the
        // previous page.
        val request = BaseRequest.BaseBuilder.newBuilder()
          .urlParams(source.loopbackUrlParams)
          .cursorId(pagination!!.cursorId)
          .build()
        when (val result = shortVideoDataSource.getShortVideos(request)) {
          is Success -> {
            // A missing pagination stores null, which blocks every later list load.
            setPagination(result.value.pagination?.pagination)
            // Only this branch passes a clicked id; the other two pass an empty id, so they start
            // at position 0.
            scrollToClickedVideo(result.value.sections, source.sectionItemId)
          }
          is Failure -> showError(result.error)
        }
      }
      else -> {}
    }
  }

  override fun setPagination(newPagination: Pagination?) {
    pagination = newPagination
  }

  private fun scrollToClickedVideo(
    videoSections: List<ContentSectionVideo>,
    videoClickedId: String
  ) {
    // find the clicked video inside the list and show the videos from its position
    var position = 0

    // For example, a blank id leaves position 0, and an id that matches the third section gives 2.
    if (!videoClickedId.isNullOrBlank()) {
      position = videoSections.indexOfFirst { it.id == videoClickedId }
    }

    showVideosAtPosition(videoSections, position)
  }

  private fun openVideo(goToVideo: GoToVideo, view: ShortVideoView) {
    view.openVideoScreen(goToVideo)
  }

  private fun scrollToTopIfFirst(positionList: Int, view: ShortVideoView) {
    if (positionList == 0) {
      view.scrollToTop()
    }
  }

  private fun showVideosAtPosition(sections: List<ContentSectionVideo>, startPosition: Int) {
    withView { showVideosFromPosition(sections, startPosition, it) }
  }

  private fun showVideosFromPosition(
    videoSections: List<ContentSectionVideo>,
    startPosition: Int,
    view: ShortVideoView
  ) {
    view.showVideosFrom(videoSections, startPosition)
  }

  private fun hideLoadingInView(view: ShortVideoView) {
    view.hideLoading()
  }

  private fun reportError(error: ApiException, view: ShortVideoView) {
    view.showError(error)
  }

  private fun updateViewForVideo(
    goToVideo: GoToVideo?,
    presenter: ShortVideoActivityPresenter,
    view: ShortVideoView
  ) {
    // Only the list source takes its tracking from the tapped payload; deep-link and single-video
    // tracking comes from the fetch. A null payload or any other source shows the empty state.
    when (goToVideo?.routeSource) {
      is RouteSourceVideosList -> {
        presenter.setInteractionTracking(goToVideo.interactionTracking)
        view.showVideoPlayer(goToVideo)
      }
      is RouteSourceDeepLink, is RouteSourceSingleVideo -> {
        view.showVideoPlayer(goToVideo)
      }
      else -> {
        view.showEmptyState()
      }
    }
  }

  /**
   * Replaces any earlier tracking without sending it, and null clears it so finishTracking skips
   * sending.
   */
  private fun setInteractionTracking(interactionTracking: InteractionTracking?) {
    this.interactionTracking = interactionTracking
    interactionTracking?.let {
      it.put("action", ImpressionAction.FULLSCREEN.value)
      it.put("started_at", System.currentTimeMillis())
    }
  }

  private fun showFollowUpdate(
    videoSections: List<ContentSectionVideo>,
    followListUiModel: FollowListUiModel,
    view: ShortVideoView
  ) {
    // Copies the creator with the new follow action only where the creator's uuid equals the
    // followed user's id; sections with no creator or another creator stay unchanged, and the full
    // list is shown again.
    val updatedSections = videoSections.map {
      val updateProfileCreator = it.creator?.uuid == followListUiModel.userId

      if (updateProfileCreator) {
        it.withCreator(
            it.creator!!.copy(
                followAction = followListUiModel.followAction
            )
        )
      } else {
        it
      }
    }

    view.showVideos(updatedSections)
  }
}
