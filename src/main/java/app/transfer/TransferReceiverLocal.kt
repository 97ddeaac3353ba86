/*
 * Provides a modifier-local slot holding a TransferReceiver and a node extension that reads it
 * from a modifier node.
 */
package app.transfer

import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * Readers with no ancestor providing a value get the default factory's result, which is null.
 */
private val receiverLocal: ProvidableModifierLocal<TransferReceiver?> = modifierLocalOf {
    createDefaultReceiver()
}

private fun createDefaultReceiver(): TransferReceiver? {
    return null
}

fun ModifierLocalModifierNode.receiverOf(): TransferReceiver? {
    // Returns null whenever node.isAttached is false, without reading receiverLocal.
    return if (node.isAttached) receiverLocal.current else null
}
