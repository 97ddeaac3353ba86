/*
 * Turns a title, hint, text and characters limit into calls on SkzTextAreaView. showInitialState
 * fills the view once, and updateCounter recomputes the remaining count on each change.
 */
package gr.vallarel.widgets.textarea

import mvp.Presenter

// A characters limit of -1 means that the text is not limited.
class SkzTextAreaPresenter : Presenter<SkzTextAreaView>() {

    fun showInitialState(title: String, hint: String, text: String, charactersLimit: Int) {
        // With a limit of 10, a 14-character text is cut to its first 10 characters, while a
        // 4-character text is kept whole.
        val clippedText = if (charactersLimit == -1) text else text.clip(0, charactersLimit)
        withView { view ->
            view.setTitle(title)
            view.setHint(hint)
            view.setText(clippedText)
            if (charactersLimit == -1) view.hideCounter() else view.setCharactersLimit(charactersLimit)
        }
        // Passes the unclipped text; maxOf in updateCounter keeps the counter at 0 when that text
        // is too long.
        updateCounter(text, charactersLimit)
    }

    fun updateCounter(text: String, charactersLimit: Int) {
        if (charactersLimit == -1) return

        // For example, a limit of 10 with 12 characters gives 0, not -2.
        val remainingChars = maxOf(charactersLimit - text.length, 0)
        withView { view -> view.showCounter(remainingChars) }
    }

    private fun String.clip(fromIndex: Int, toIndex: Int): String {
        return substring(fromIndex, if (toIndex > length) length else toIndex)
    }
}
