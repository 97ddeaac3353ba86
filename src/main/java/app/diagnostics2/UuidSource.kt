/*
 * Abstraction over UUID creation, so callers can substitute another source for UuidGenerator.
 */
package app.diagnostics2

import java.util.UUID

interface UuidSource {
    fun next(): UUID
}
