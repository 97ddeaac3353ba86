/*
 * Pairs a value of any type T with optional REST Meta information.
 */
package app.domain.util

import dc0.e_2
import vallarel.sdk.data.rest.model.Meta

@e_2
data class DataWithMeta<T>(
    val data: T,
    val meta: Meta?
)
