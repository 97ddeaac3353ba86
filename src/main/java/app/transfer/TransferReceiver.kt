@file:OptIn(ExperimentalFoundationApi::class)

package app.transfer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.content.ReceiveContentListener as c_2
import androidx.compose.foundation.content.TransferableContent as d_2

abstract class TransferReceiver {

    /**
     * Always throws after createReceiver(), so it never returns true or false.
     */
    fun receive(transferableContent: d_2): Boolean {
        createReceiver()
        throw NullPointerException()
    }

    abstract fun createReceiver(): c_2?

    companion object
}
