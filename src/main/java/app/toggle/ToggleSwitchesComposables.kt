/*
 * Bundles composable lambdas for the toggle switch screen and its two demo sections. Each section
 * lambda wraps a FlowSection and passes it one of the two content lambdas. Each content lambda
 * draws four switches, covering unchecked and checked crossed with enabled and disabled. One set
 * uses the default size and the other uses ToggleSwitchSize.Small. The section lambdas are
 * LazyItemScope extensions so they can be passed directly as LazyColumn item content.
 */
package app.toggle

import androidx.compose.runtime.Composable
import designsystem.kit.components.DSKitFlowSection as FlowSection
import daltetia.KitScreen
import androidx.compose.foundation.layout.FlowRowScope as FlowSectionScope
import androidx.compose.foundation.lazy.LazyItemScope
import ui.toggle.ToggleSwitch
import ui.toggle.ToggleSwitchSize

object ToggleSwitchesComposables {

    /**
     * Ignores every destination, so tiles on the screen built here navigate nowhere.
     */
    private val noOpNavigate: (KitScreen) -> Unit = {}

    val screenComposable: @Composable () -> Unit = {
        ToggleSwitchesScreen(navigate = noOpNavigate)
    }

    val emptyLabelComposable: @Composable LazyItemScope.() -> Unit = {
        FlowSection(
            title = "",
            content = flowSectionComposable,
        )
    }

    val smallLabelComposable: @Composable LazyItemScope.() -> Unit = {
        FlowSection(
            title = "Small",
            content = flowSectionWithHeadersComposable,
        )
    }

    val flowSectionComposable: @Composable FlowSectionScope.() -> Unit = {
        ToggleSwitch(checked = false)
        ToggleSwitch(checked = true)
        ToggleSwitch(checked = false, enabled = false)
        ToggleSwitch(checked = true, enabled = false)
    }

    val flowSectionWithHeadersComposable: @Composable FlowSectionScope.() -> Unit = {
        ToggleSwitch(checked = false, switchSize = ToggleSwitchSize.Small)
        ToggleSwitch(checked = true, switchSize = ToggleSwitchSize.Small)
        ToggleSwitch(checked = false, enabled = false, switchSize = ToggleSwitchSize.Small)
        ToggleSwitch(checked = true, enabled = false, switchSize = ToggleSwitchSize.Small)
    }
}
