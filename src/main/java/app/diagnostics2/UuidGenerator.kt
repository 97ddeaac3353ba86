/*
 * Implements UuidSource by returning a new UUID.randomUUID value on each call.
 */
package app.diagnostics2

import java.util.UUID

object UuidGenerator : UuidSource {
    override fun next(): UUID {
        return UUID.randomUUID()
    }
}
