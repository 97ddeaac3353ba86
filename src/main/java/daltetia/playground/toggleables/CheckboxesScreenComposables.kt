/*
 * Builds static showcase content for checkbox variants. Three private FlowRowScope lambdas each
 * emit the same eight CheckboxWithLabel cases in the same order: unselected and selected, enabled
 * and disabled, with a supporting label, and full width. The three sets differ only by one extra
 * argument: none, EdgePosition.END, or CheckboxSize.Small. Three public LazyItemScope lambdas each
 * pass one of those sets to FlowSection under a title, so a lazy list can use them directly as
 * item content. Every argument is a literal, so the lambdas hold no state and can be invoked in
 * any order.
 */
package daltetia.playground.toggleables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.checkbox.CheckboxSize
import checkbox.CheckboxWithLabel
import app.ui.checkbox.EdgePosition
import designsystem.kit.components.DSKitFlowSection as FlowSection
import androidx.compose.foundation.layout.FlowRowScope

/**
 * Holding the lambdas as vals of an object creates each instance once, and every caller reuses
 * that instance rather than getting a new lambda.
 */
internal object CheckboxesScreenComposables {
    /**
     * Renders the whole CheckboxesScreen with an empty trailing lambda, so anything the screen
     * passes to that lambda has no effect here.
     */
    private val buttonLambda: @Composable () -> Unit = {
        CheckboxesScreen { }
    }

    /**
     * This is the baseline set, with default size and edge position. Only the unselected state is
     * shown with a supporting label, once enabled and once disabled. The last two checkboxes pass
     * fillMaxWidth, so in a flow row each takes a whole line instead of sharing one with its
     * neighbours.
     */
    private val plainCheckboxesLambda: @Composable FlowRowScope.() -> Unit = {
        // Enabled
        CheckboxWithLabel(selected = false, label = "Label")
        CheckboxWithLabel(selected = true, label = "Label")
        // Disabled
        CheckboxWithLabel(selected = false, label = "Label", enabled = false)
        CheckboxWithLabel(selected = true, label = "Label", enabled = false)
        // Supporting labels
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            supportingLabel = "123"
        )
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            enabled = false,
            supportingLabel = "123"
        )
        // Full width
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            modifier = Modifier.fillMaxWidth())
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            modifier = Modifier.fillMaxWidth())
    }

    /**
     * This lambda reads plainCheckboxesLambda only when it runs, not while the object initialises.
     * The order in which these properties are declared therefore does not matter. The content
     * lambda stays private, so code outside this object reaches these checkboxes only through this
     * wrapper.
     */
    val emptyLabelItemLambda: @Composable LazyItemScope.() -> Unit = {
        /**
         * Creates the content for a lazy column item representing a group of checkboxes/labels.
         * This composable function is intended to be used as an item in a [LazyColumn].
         */
        FlowSection(title = "", content = plainCheckboxesLambda)
    }

    /**
     * Same eight cases in the same order as the baseline set, each also passing EdgePosition.END.
     * Keeping the order aligned means the two sections can be compared row by row.
     */
    private val endAlignedCheckboxesLambda: @Composable FlowRowScope.() -> Unit = {
        // Enabled
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            edgePosition = EdgePosition.END)
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            edgePosition = EdgePosition.END)
        // Disabled
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            edgePosition = EdgePosition.END,
            enabled = false
        )
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            edgePosition = EdgePosition.END,
            enabled = false
        )
        // Supporting labels
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            edgePosition = EdgePosition.END,
            supportingLabel = "123"
        )
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            edgePosition = EdgePosition.END,
            enabled = false,
            supportingLabel = "123"
        )
        // Full width
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            edgePosition = EdgePosition.END,
            modifier = Modifier.fillMaxWidth())
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            edgePosition = EdgePosition.END,
            modifier = Modifier.fillMaxWidth())
    }

    /**
     * Wraps the same way as emptyLabelItemLambda, but pairs the END variants with the "End
     * aligned" title.
     */
    val endAlignedItemLambda: @Composable LazyItemScope.() -> Unit = {
        /**
         * Creates the content for a lazy column item representing a group of
         * end-aligned checkboxes/labels.
         * This composable function is intended to be used as an item in a [LazyColumn].
         */
        FlowSection(
            title = "End aligned",
            content = endAlignedCheckboxesLambda
        )
    }

    /**
     * Same eight cases as the baseline set, each passing CheckboxSize.Small and keeping the
     * default edge position. This set feeds the "Small" section below.
     */
    private val labelledCheckboxesLambda: @Composable FlowRowScope.() -> Unit = {

        // Enabled
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            size = CheckboxSize.Small)
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            size = CheckboxSize.Small)
        // Disabled
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            enabled = false,
            size = CheckboxSize.Small
        )
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            enabled = false,
            size = CheckboxSize.Small
        )
        // Supporting labels
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            size = CheckboxSize.Small,
            supportingLabel = "123"
        )
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            size = CheckboxSize.Small,
            enabled = false,
            supportingLabel = "123"
        )
        // Full width
        CheckboxWithLabel(
            selected = false,
            label = "Label",
            size = CheckboxSize.Small,
            modifier = Modifier.fillMaxWidth())
        CheckboxWithLabel(
            selected = true,
            label = "Label",
            size = CheckboxSize.Small,
            modifier = Modifier.fillMaxWidth())
    }

    /**
     * Shows labelledCheckboxesLambda under the "Small" title. Like the other wrappers, it reads
     * the content property only when invoked.
     */
    val smallItemLambda: @Composable LazyItemScope.() -> Unit = {
        /**
         * Defines the content for a lazy column item representing
         * a group of small checkboxes/labels.
         * This composable function is intended to be used as an item
         * within a [LazyColumn].
         */
        FlowSection(
            title = "Small",
            content = labelledCheckboxesLambda
        )
    }


}
