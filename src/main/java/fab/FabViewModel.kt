package fab

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * What the FAB host view draws: the main FAB, an optional FAB on its left, the badge on the main
 * one, and whether the FABs are shown. Compose state, so every change redraws the host.
 */
class FabViewModel : ViewModel() {
    var isVisible by mutableStateOf(true)
    var mainFabAttributes by mutableStateOf<FabAttributes?>(null)
    var leftFabAttributes by mutableStateOf<FabAttributes?>(null)
    var badge by mutableStateOf(FabBadgeUiModel())
}
