package locker.bottomsheet.mvi

import locker.ui.UnlockUiItem

/**
 * The state of the unlock UI.
 */
sealed interface UnlockState {

    /**
     * Whether the sheet content should be shown for this state.
     */
    val isVisible: Boolean

    /**
     * Showing all available information regarding the order.
     */
    data class ShowingUnlockInfo(
        val uiItem: UnlockUiItem.UnlockInfoUiItem,
    ) : UnlockState{
        /**
         * Hidden while an unlock is pending; computed once at construction, so withUiItem
         * re-evaluates it through copy.
         */
        override val isVisible: Boolean = !this.uiItem.pendingUnlock

        fun withUiItem(uiItem: UnlockUiItem.UnlockInfoUiItem) = copy(uiItem = uiItem)
    }

    /**
     * Showing the unlock confirmation dialog to the user.
     */
    data class ShowingUnlockConfirmation(
        val uiItem: UnlockUiItem.UnlockConfirmationUiItem,
    ) : UnlockState{
        /**
         * A getter, not a stored field, so it is always false.
         */
        override val isVisible: Boolean
            get() = false
    }

    /**
     * Showing the UI after unlock has succeeded.
     */
    data object ShowingUnlockFinished : UnlockState{
        /**
         * Both finished states are always visible.
         */
        override val isVisible: Boolean = true
    }

    /** Showing the UI after unlock has succeeded and after the confirmation step.
     */
    data object ShowingUnlockFinishedAfterConfirmation : UnlockState{
        override val isVisible: Boolean = true
    }
}
