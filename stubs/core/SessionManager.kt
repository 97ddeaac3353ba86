// Stand-in for the MoEngage SDK's user session, which no registry serves: logout has no session to
// end.
package core

import android.content.Context

object SessionManager {
    fun logout(context: Context) {
    }
}
