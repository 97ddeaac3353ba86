package vallarel.sdk.action

import android.os.Parcelable

public abstract class Action : Parcelable {
    /**
     * Extras are held outside the constructor properties, so Parcelize does not write them and
     * data class equality ignores them.
     */
    @PublishedApi internal val extras: MutableMap<String, Parcelable> = mutableMapOf()

    internal var parent: Action? = null

    /** The action to run once this one is done (a nested server action); not parceled, like the extras. */
    public var nextAction: Action? = null

    public val extraKeys: Set<String>
        get() = extras.keys

    /**
     * A value stored under the key with a different type yields null rather than throwing.
     */
    public inline fun <reified T : Parcelable?> getExtra(key: String): T? =
        extras[key] as? T

    public fun putExtra(key: String, value: Parcelable) {
        extras[key] = value
    }

}
