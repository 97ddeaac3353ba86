/*
 * Keeps the nodes currently registered as responders and forwards each request to all of them.
 */
package bringintoview

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.relocation.bringIntoView

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {
    private val responders = mutableVectorOf<BringIntoViewRequesterNode>()

    override suspend fun bringIntoView(rect: Rect) {
        // Responders run one after another, each suspending call finishing first; with none
        // registered this returns at once.
        this.responders.forEach { responder ->
            responder.bringIntoView { rect }
        }
    }

    fun getResponders() = responders
}
