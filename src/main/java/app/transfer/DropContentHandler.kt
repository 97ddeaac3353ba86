package app.transfer

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContextWrapper
import android.view.View
import d2.c_2
import app.views.s_2

/**
 * Nothing happens unless at least one dropped item carries a content URI and q().R2() holds; the
 * activity lookup runs only after both checks pass.
 */
fun DelegatableNode.handleDrop(dropEvent: c_2) {
    val clipData = d2.j_2.b(dropEvent).clipData
    if (clipData.hasContentUri() && q().R2()) {
        val activity = requireView().findActivity()
        if (activity != null) {
            s_2.a(activity, d2.j_2.b(dropEvent))
        }
    }
}

private fun ClipData.hasContentUri() =
    (0 until itemCount).any {
        getItemAt(it).uri?.scheme == ContentResolver.SCHEME_CONTENT
    }

/**
 * Walks the ContextWrapper chain through baseContext until an Activity appears; returns null when
 * the chain ends first.
 */
private fun View.findActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
