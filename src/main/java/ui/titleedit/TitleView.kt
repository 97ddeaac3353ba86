/*
 * Display operations the title-edit presenter calls on its view.
 */
package ui.titleedit

import mvp.MvpView

interface TitleView : MvpView {
    fun showTitles(title: String, subtitle: String?)
    fun showUserPrompt()
    fun showFormattedCounter(formattedCounter: String)
    fun clearInput()
}
