/*
 * Runnable that gives the action the text as it reads when run, not when posted.
 */
package app.view.ktx

import android.text.Editable

class DelayedTextAction(
    private val action: (String?) -> Unit,
    private val text: Editable?
) : Runnable {

    override fun run() {
        action(text?.toString())
    }
}
