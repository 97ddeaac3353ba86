package videouploadmvp

import mvp.Presenter

/**
 * Presenter of the upload flow's first step: a picked video goes on to its details only when it has a length.
 */
class UploadPresenter : Presenter<UploadView>() {

    /** A video whose length can't be read, or that has none, is refused; another goes on to its details step. */
    fun check(durationMs: Long?) = withView {
        if (durationMs == null || durationMs <= 0) it.displayErrorVideoDuration() else it.onRetryClicked()
    }
}
