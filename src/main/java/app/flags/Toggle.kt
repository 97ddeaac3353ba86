/*
 * Holds one process-wide enabled flag, true until setEnabled changes it.
 */
package app.flags

object Toggle {
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
