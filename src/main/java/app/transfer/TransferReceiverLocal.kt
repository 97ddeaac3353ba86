package app.transfer

import z2.e_2
import z2.h_2
import z2.l_2

/**
 * Defaults to createDefaultReceiver(), which gives null, so the value is null until something
 * provides a receiver.
 */
private val receiverLocal: l_2<TransferReceiver?> = e_2.a {
    createDefaultReceiver()
}

private fun createDefaultReceiver(): TransferReceiver? {
    return null
}

fun h_2.receiverOf(): TransferReceiver? {
    // Returns null whenever q().R2() is false, without reading receiverLocal.
    return if (q().R2()) h0(receiverLocal) else null
}
