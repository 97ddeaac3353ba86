package gr.vallarel.ui.sku.vertical

import app.ui.AnalyticsLogger

/**
 * The app's analytics logger as handed to the views of one screen, named by [screenName]; every
 * call goes to [logger].
 */
class SkuSectionAnalytics(logger: AnalyticsLogger, val screenName: String) : AnalyticsLogger by logger
