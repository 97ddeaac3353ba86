/*
 * Flags views as pooling containers and keeps per-view release listeners, storing both in view
 * tags. A view's listener holder is created the first time it is needed and stored on that view.
 * The two dispose functions walk a tree and call onRelease on the holder of each view they reach.
 */
package app.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

/**
 * Reads false when the tag is unset or holds anything other than a Boolean.
 */
val View.isPoolingContainer: Boolean
    get() = getTag(isPoolingContainerTag) as? Boolean ?: false

fun View.setPoolingContainer(value: Boolean) {
    setTag(isPoolingContainerTag, value)
}

private val isPoolingContainerTag = PoolingContainerTags.is_pooling_container_tag

// Only the ancestors are checked, not the view itself.
val View.isWithinPoolingContainer: Boolean
    get() {
        for (parent in ancestors) {
            if ((parent as? View)?.isPoolingContainer == true) {
                return true
            }
        }
        return false
    }

@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.addListener(listener)
}

@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.removeListener(listener)
}

/**
 * Creates and stores an empty holder when none is tagged, so disposing also leaves an empty holder
 * on views that never had listeners.
 */
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        var holder = getTag(
            PoolingContainerTags.pooling_container_listener_holder_tag
        ) as? PoolingContainerListenerHolder
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            setTag(PoolingContainerTags.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

// Releases the listeners of this view and of every view below it.
fun View.disposeViewTree() {
    allViews.forEach { view ->
        view.poolingContainerListenerHolder.onRelease()
    }
}

/**
 * Reaches direct children only; the group itself and deeper descendants are not released.
 */
fun ViewGroup.disposeChildren() {
    children.forEach { view ->
        view.poolingContainerListenerHolder.onRelease()
    }
}
