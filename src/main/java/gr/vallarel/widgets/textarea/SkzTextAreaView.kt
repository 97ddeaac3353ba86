/*
 * Lists the calls SkzTextAreaPresenter makes to update the title, hint, text, limit and counter.
 */
package gr.vallarel.widgets.textarea

import mvp.MvpView

interface SkzTextAreaView : MvpView {

    fun hideCounter()
    fun showCounter(number: Int)
    fun setTitle(title: String)
    fun setHint(hint: String)
    fun setText(text: String)
    fun setCharactersLimit(limit: Int)
}
