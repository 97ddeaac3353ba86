/*
 * Presenter that passes upload requests to an injected component and relays progress and
 * configuration to an attached UploadViewContract. Its constructor hands itself to the component's
 * inject before anything else runs. Every view update goes through ifViewAttached, so updates made
 * while no view is attached are dropped.
 */
package app.inject

import app.api.ApiException as ApiError
import mvp.Presenter
import io.tus.java.client.TusUpload
import javax.inject.Inject
import videoupload2.VideoUploadDataConfig

class UserVideoUploadTusPresenter @Inject constructor(userVideoUploadTusPresenterComponent: UserVideoUploadTusPresenter2) :
  Presenter<UploadViewContract>(), UploadView {

  private val component = userVideoUploadTusPresenterComponent

  init {
    component.inject(this)
  }

  override fun onUploadStarted() {
  }

  suspend fun startUpload(
    upload: TusUpload,
    fileName: String,
    fileSize: Long,
    videoTitle: String?,
    videoSubtitle: String?,
    mode: String?,
    thumbnailTimestamp: String?,
    consentSelection: String?
  ) {
    // The component takes fileSize before fileName, the reverse of this method's parameter order.
    this.component.uploadVideo(
      upload,
      fileSize,
      fileName,
      videoTitle,
      videoSubtitle,
      mode,
      thumbnailTimestamp,
      consentSelection
    )
  }

  fun initialize() {
    // Clears state before showing the loading state; skipped entirely when no view is attached.
    ifViewAttached { view: UploadViewContract ->
      view.clearUploadState()
      view.displayLoadingState()
    }
  }

  override fun showLoading(isLoading: Boolean) {}
  override fun showError(error: ApiError) {}
  override fun showProgress(progress: Int) {
    ifViewAttached { view: UploadViewContract -> view.showProgress(progress) }
  }

  override fun hideLoading() {
    ifViewAttached { view: UploadViewContract -> view.displayErrorState() }
  }

  /**
   * Only the config reaches the view; videoUid is not passed on.
   */
  override fun showVideoConfig(config: VideoUploadDataConfig?, videoUid: String) {
    ifViewAttached { view: UploadViewContract ->
      view.showConfig(config)
    }
  }

}
