// Stand-in for the MoEngage SDK's push opt-in, which no registry serves: it sends the choice
// nowhere.
package core

import android.content.Context

object PushOptInManager {
    fun optIn(context: Context) {
    }

    fun optOut(context: Context) {
    }
}
