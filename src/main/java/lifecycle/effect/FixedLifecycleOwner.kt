package lifecycle.effect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * [LifecycleOwner] that has a fixed lifecycle.
 * This is used by [LifecycleStartEffect]
 * to provide a [LifecycleOwner] in its callback.
 */
class FixedLifecycleOwner(lifecycle1: Lifecycle) : LifecycleOwner {
    /**
     * Keeps the lifecycle given at construction and never follows another.
     */
    override val lifecycle = lifecycle1
}
