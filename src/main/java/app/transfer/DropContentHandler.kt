/*
 * Handles a Compose drop event by requesting Android drag-and-drop permissions through the host
 * activity of the node's view when a dropped item carries a content URI.
 */
package app.transfer

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.core.view.DragAndDropPermissionsCompat

/**
 * Nothing happens unless at least one dropped item carries a content URI and node.isAttached holds; the
 * activity lookup runs only after both checks pass.
 */
fun DelegatableNode.handleDrop(dropEvent: DragAndDropEvent) {
    val clipData = dropEvent.toAndroidDragEvent().clipData
    if (clipData.hasContentUri() && node.isAttached) {
        val activity = requireView().findActivity()
        if (activity != null) {
            // The request uses the Android drag event behind the same drop.
            DragAndDropPermissionsCompat.request(activity, dropEvent.toAndroidDragEvent())
        }
    }
}

private fun ClipData.hasContentUri() =
    (0 until itemCount).any {
        // An item with no URI gives a null scheme, which never matches; a clip with zero items
        // yields false.
        getItemAt(it).uri?.scheme == ContentResolver.SCHEME_CONTENT
    }

private fun View.findActivity(): Activity? {
    var context = context
    // Walks the baseContext chain while it is a ContextWrapper, returning the first Activity;
    // reaching a context that is not a wrapper yields null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
