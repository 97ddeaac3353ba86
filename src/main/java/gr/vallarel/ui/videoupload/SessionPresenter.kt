/*
 * Resets the attached upload view when the auth session has expired; otherwise does nothing.
 */
package gr.vallarel.ui.videoupload

import app.api.AuthSession
import presenter.BasePresenter
import videoupload.UploadStateView

class SessionPresenter(
    private val session: AuthSession
) : BasePresenter<UploadStateView>() {

    fun refreshIfSignedIn() {
        if (session.isExpired()) {
            view.reset()
        }
    }
}
