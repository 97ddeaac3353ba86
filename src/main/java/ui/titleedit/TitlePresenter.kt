/*
 * Drives the title-edit view: loading a user resets the counter and input and shows a prompt when
 * the user needs creator consent.
 */
package ui.titleedit

import mvp.Presenter
import vallarel.sdk.domain.entities.user.User

class TitlePresenter : Presenter<TitleView>() {

    companion object

    fun onUserLoaded(user: User) = withView {
        updateCounter("")
        it.clearInput()
        if (user.showCreatorConsent) {
            it.showUserPrompt()
        }
    }

    fun setTitleAndSubtitle(title: String, subtitle: String?) = withView {
        it.showTitles(title, subtitle)
    }

    fun updateCounter(text: String) = withView {
        // For example, "hello" shows "5/70"; nothing here enforces the limit.
        it.showFormattedCounter("${text.length}/70")
    }

}
