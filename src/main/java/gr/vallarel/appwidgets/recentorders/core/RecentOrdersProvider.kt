package gr.vallarel.appwidgets.recentorders.core

import androidx.core.content.FileProvider

/**
 * Custom implementation of [FileProvider].
 */
class RecentOrdersProvider : FileProvider()
