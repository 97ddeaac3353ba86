/*
 * Lets a view report a parent even when it is detached, falling back to a parent stored in its tag
 * when the real one is null.
 */
package app.resources

import android.view.View
import android.view.ViewParent

fun View.findDisjointParent(): ViewParent? {
    return parent
        ?: getTag(ViewTreeIds.view_tree_disjoint_parent) as? ViewParent
}

fun View.setDisjointParent(parent: ViewParent?) {
    setTag(ViewTreeIds.view_tree_disjoint_parent, parent)
}
