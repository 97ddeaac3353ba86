/*
 * A menu entry backed by a platform TextClassification plus an integer index, keyed like other
 * components; toString lists the key, the classification and the index.
 */
package text.contextmenu

import android.view.textclassifier.TextClassification

internal class TextContextMenuRemoteActionItem(
    key: Any?,
    val textClassification: TextClassification,
    val index: Int,
) : TextContextMenuComponent(key) {

    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(" +
            "key=$key, " +
            "textClassification=$textClassification, " +
            "index=$index)"
    }
}
