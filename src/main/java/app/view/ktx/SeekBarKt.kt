package app.view.ktx

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

/**
 * Adds an [android.widget.SeekBar.OnSeekBarChangeListener] to this [android.widget.SeekBar].
 *
 * This function allows multiple `OnSeekBarChangeListener`s to be registered.
 * Listeners are stored in the seekbar's tag and then composed into a
 * [CompositeSeekBarListener] which dispatches events to all registered listeners.
 *
 * @receiver The [android.widget.SeekBar] to which the listener will be added.
 * @param listener The `OnSeekBarChangeListener` to add.
 */
fun SeekBar.addOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
    // The tag list is rebuilt on each call, so every composite holds its own snapshot of the
    // listeners.
    val listeners = getOnSeekBarChangeListeners()
    listeners.add(listener)

    // A SeekBar holds one listener, so each add replaces it with a composite over all listeners
    // registered so far.
    setOnSeekBarChangeListener(CompositeSeekBarListener(listeners))
}

/**
 * Clears all [android.widget.SeekBar.OnSeekBarChangeListener]s from this [android.widget.SeekBar].
 * This removes all previously registered listeners and sets the seekbar's tag to `null`.
 */
fun SeekBar.clearOnSeekBarChangeListeners() {
    // Key -1 is the same tag slot used by getOnSeekBarChangeListeners, so the stored list is
    // dropped along with the listener.
    setTag(-1, null)
    setOnSeekBarChangeListener(null)
}

/**
 * Retrieves the list of [android.widget.SeekBar.OnSeekBarChangeListener]s attached to this [android.widget.SeekBar].
 * The listeners are stored in the seekbar's tag. If no listeners have been added,
 * a new empty list is created, stored in the tag, and returned.
 *
 * @return A mutable list of `OnSeekBarChangeListener`s.
 */
private fun SeekBar.getOnSeekBarChangeListeners(): MutableList<OnSeekBarChangeListener> {
    val tag = getTag(-1)
    // Entries that are not OnSeekBarChangeListener are dropped, and the filtered copy replaces the
    // old tag.
    if (tag is MutableList<*>) return tag.filterIsInstance<OnSeekBarChangeListener>().toMutableList().also {
        setTag(-1, it)
    }

    return mutableListOf<OnSeekBarChangeListener>().also {
        setTag(-1, it)
    }
}
