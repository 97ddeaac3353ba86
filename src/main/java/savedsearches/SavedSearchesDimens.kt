package savedsearches

import androidx.compose.ui.unit.dp

/** Sizes of the saved searches sheet: its header row and the icon buttons of each search. */
internal object SavedSearchesDimens {
    val headerMinHeight = 56.dp
    val iconButtonSize = 48.dp
    val iconSize = 24.dp
}
