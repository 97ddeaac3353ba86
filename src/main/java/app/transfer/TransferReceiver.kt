package app.transfer

import z.c_2
import z.d_2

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
