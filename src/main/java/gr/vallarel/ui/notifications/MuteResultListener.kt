/*
 * Keeps a weak reference to a fragment and listens on its child fragment manager for the mute
 * request result, handing the bundle's notification id to a callback; setFragment must precede the
 * other two calls, since the reference is lateinit.
 */
package gr.vallarel.ui.notifications

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class MuteResultListener {
    private lateinit var fragmentRef : WeakReference<Fragment>
    fun registerResultListener(handleAction : (notificationId: Long?) -> Unit) {
        val fragment = fragmentRef.get()
        fragment?.childFragmentManager?.setFragmentResultListener(
            "mute.notification.request",
            fragment.viewLifecycleOwner
        ) { _ , bundle ->
            handleAction(bundle.getLong("notification_id"))
        }
    }
    fun setFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    fun clearFragment() {
        fragmentRef.clear()
    }
}
