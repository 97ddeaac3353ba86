/*
 * Wraps either a labelled item with an optional icon or a text-classification action into a menu
 * component and appends it to a FilteredItemList.
 */
package app.itemlist

import android.view.textclassifier.TextClassification

import text.contextmenu.ActionEffect
import text.contextmenu.TextContextMenuItem
import text.contextmenu.TextContextMenuRemoteActionItem

fun FilteredItemList.addButton(
    key: Any?,
    label: String,
    leadingIcon: Int = 0,
    onClick: (actionEffect: ActionEffect) -> Unit
) {
    add(TextContextMenuItem(key, label, leadingIcon, onClick))
}


fun FilteredItemList.addClassification(key: Any?, textClassification: TextClassification, index: Int) {
    add(TextContextMenuRemoteActionItem(key, textClassification, index))
}
