// Stand-in for the MoEngage SDK's in-app messages, which no registry serves: no campaign is
// fetched or shown.
package inapp

import android.content.Context

class InAppManager private constructor() {
    fun init(context: Context) {
    }

    companion object {
        private val INSTANCE = InAppManager()

        fun instance() = INSTANCE
    }
}
