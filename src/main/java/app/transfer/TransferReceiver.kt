/*
 * Declares an abstract base whose subclasses supply a ReceiveContentListener, or null, from
 * createReceiver; receive calls createReceiver before anything else.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.transfer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.TransferableContent

abstract class TransferReceiver {

    fun receive(transferableContent: TransferableContent): Boolean {
        createReceiver()
        throw NullPointerException()
    }

    abstract fun createReceiver(): ReceiveContentListener?

    companion object
}
