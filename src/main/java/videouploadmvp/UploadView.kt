package videouploadmvp

import mvp.MvpView

/**
 * The upload flow's first step (UserVideoUploadInfoFragment): the checks of the picked video answer through it.
 */
interface UploadView : MvpView {
    fun showUploadError()
    fun displayErrorVideoDuration()
    fun onRetryClicked()
}
