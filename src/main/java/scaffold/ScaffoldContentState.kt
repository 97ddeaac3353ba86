package scaffold

/**
 * Represents the current content state of the scaffold.
 */
sealed interface ScaffoldContentState {
    /**
     * Exactly one of these states is shown at a time by the scaffold body.
     */
    data object Loading : ScaffoldContentState
    data object Content : ScaffoldContentState
    data object Error : ScaffoldContentState
}
