/*
 * Holds composable lambdas for badge layouts: four of them render nothing, and two add a fixed 50
 * dp horizontal gap inside a Row.
 */
package badges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content lambdas shared by the badge composables.
internal object BadgePartsKt {

    val emptyLeadingContent: @Composable () -> Unit = {}

    val emptyTrailingContent: @Composable () -> Unit = {}

    val emptyRowContent: @Composable RowScope.() -> Unit = {}

    val emptyWavyRowContent: @Composable RowScope.() -> Unit = {}

    /**
     * Both spacer lambdas produce the same 50 dp gap, but they are separate values, so changing
     * one width leaves the other unchanged.
     */
    val wavyBadgeSpacer: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(50.dp))
    }

    val badgeSpacer: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(50.dp))
    }
}
