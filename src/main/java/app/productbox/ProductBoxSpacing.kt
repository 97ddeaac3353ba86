package app.productbox

/**
 * Shared spacing value for product box layouts, set to 20 dp.
 */
internal object ProductBoxSpacing {

    val spacing = units.dp(20)
}
