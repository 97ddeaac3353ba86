/*
 * Writes an Action and its related data into Intent extras under fixed keys. putAction changes the
 * given Intent and returns that same instance.
 */
package sdk.router

import android.content.Intent
import android.os.Parcelable
import vallarel.sdk.action.Action

object IntentExtras {
    const val CURRENT_ACTION = "current_action"
    const val NEXT_ACTION = "next_action"
    const val NEXT_ACTION_CLASS = "nxt_action_cls"
    const val ALL_EXTRA_KEYS = "all_keys"
    const val NAVIGATION_EXTRA_CLASS_SUFFIX = "_cls"

    fun putAction(intent: Intent, action: Action): Intent {
        return intent.putActionExtras(action)
    }

    private fun Intent.putActionExtras(action: Action): Intent {
        this.putExtra(CURRENT_ACTION, action)
        if (action.parent != null) {
            // The parent's canonical class name is stored beside the parent itself.
            this.putExtra(NEXT_ACTION_CLASS, action.parent!!::class.java.canonicalName)
            this.putExtra(NEXT_ACTION, action.parent)
        }

        if (action.extraKeys.isNotEmpty()) {
            // Example: keys a and b give all_keys "a,b" plus extras a, a_cls, b and b_cls. Each
            // _cls extra holds its value's canonical class name, or null when the extra is null.
            this.putExtra(ALL_EXTRA_KEYS, action.extraKeys.joinToString(","))
            action.extraKeys.forEach { key ->
                action.getExtra<Parcelable>(key).let {
                    this.putExtra(key + NAVIGATION_EXTRA_CLASS_SUFFIX, it?.javaClass?.canonicalName)
                    this.putExtra(key, it)
                }
            }
        }
        return this
    }
}
