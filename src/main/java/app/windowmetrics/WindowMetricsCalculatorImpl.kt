/*
 * Computes current window metrics by passing the context and this instance's density helper to
 * another calculator. The helper defaults to one obtained when the instance is created.
 */
package app.windowmetrics

import android.content.Context
import l8.k_2
import l8.t_2
import app.views.g2_2

internal class WindowMetricsCalculatorImpl(
    private val densityCompatHelper: k_2 = k_2.a.a()
) : WindowMetricsCalculator {

    private val windowModes = arrayListOf(
        g2_2.p_2.h(), g2_2.p_2.g(),
        g2_2.p_2.b(), g2_2.p_2.d(),
        g2_2.p_2.j(), g2_2.p_2.f(),
        g2_2.p_2.k(), g2_2.p_2.c()
    )

    override fun computeCurrentWindowMetrics(context: Context): WindowMetrics {
        return t_2.a.a().a(context, densityCompatHelper)
    }
}
