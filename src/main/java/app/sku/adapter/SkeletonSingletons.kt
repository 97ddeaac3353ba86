/*
 * Holds one shared composable lambda that draws a full-width, 50dp-high skeleton placeholder.
 */
package app.sku.adapter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import skeleton.Skeleton

object SkeletonSingletons {
    /**
     * Callers reuse this single lambda instance rather than building a new one each time.
     */
    val skeletonContent: @Composable () -> Unit =
        {
            Skeleton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp),
            )
        }
}
