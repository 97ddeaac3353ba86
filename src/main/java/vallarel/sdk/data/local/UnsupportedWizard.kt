/*
 * A single shared exception object, created once through a private constructor and exposed as
 * INSTANCE.
 */
package vallarel.sdk.data.local

class UnsupportedWizard private constructor() : Exception() {
    companion object {
        @JvmField
        val INSTANCE = UnsupportedWizard()
    }
}
