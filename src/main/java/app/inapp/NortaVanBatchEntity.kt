/*
 * Data holder pairing a row id with a NortaVanBatch payload and batch id.
 */
package app.inapp

import inapp.model.NortaVanBatch

internal data class NortaVanBatchEntity(
    val id: Long,
    val payload: NortaVanBatch,
    val batchId: String,
)
