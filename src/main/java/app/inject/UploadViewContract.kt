/*
 * MvpView contract the upload presenter drives for config, progress, error, loading and cleared
 * states.
 */
package app.inject

import mvp.MvpView
import videoupload2.VideoUploadDataConfig

interface UploadViewContract : MvpView {
  fun showConfig(dataConfig: VideoUploadDataConfig?)
  fun showProgress(progressValue: Int)
  fun displayErrorState()
  fun displayLoadingState()
  fun clearUploadState()
}
