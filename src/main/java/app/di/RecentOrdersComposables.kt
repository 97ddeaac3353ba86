package app.di

import androidx.compose.runtime.Composable
import recentorders.ui.RecentOrdersGlanceApp

/**
 * Shared content lambda so provideGlance reuses one composable instance.
 */
internal object RecentOrdersComposables {
    /**
     * Lambda for rendering the recent orders widget
     */
    val contentLambda: @Composable () -> Unit = {
        RecentOrdersGlanceApp()
    }
}
