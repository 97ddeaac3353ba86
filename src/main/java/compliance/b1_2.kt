package compliance

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] that holds an [OnBackPressedDispatcher].
 */
public interface b1_2 : LifecycleOwner {
    /**
     * The held [OnBackPressedDispatcher] instance.
     */
    public val onBackPressedDispatcher: OnBackPressedDispatcher
}
