/*
 * StatusView extension for loading, progress, video-config and upload-start callbacks;
 * UserVideoUploadTusPresenter implements it.
 */
package app.inject

import app.base.StatusView
import videoupload2.VideoUploadDataConfig

interface UploadView : StatusView {
  fun hideLoading()
  fun showProgress(progress: Int)
  fun showVideoConfig(config: VideoUploadDataConfig?, videoUid: String)
  fun onUploadStarted()
}
