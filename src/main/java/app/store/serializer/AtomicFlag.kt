/*
 * Exposes an AtomicBoolean as a plain Boolean property, so reads and writes are atomic across
 * threads.
 */
package app.store.serializer

import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlag {
    private val flag: AtomicBoolean

    constructor(initialValue: Boolean) {
        flag = AtomicBoolean((initialValue))
    }

    var value: Boolean
        get() = flag.get()
        set(value) {
            flag.set(value)
        }
}
