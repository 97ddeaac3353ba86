/*
 * Supplies window metrics through an interface whose default method throws NotImplementedError.
 * getOrCreate passes one shared default implementation through a decorator; with the identity
 * decorator it returns that same instance each call.
 */
package app.windowmetrics

import android.content.Context

interface WindowMetricsCalculator {
    fun computeCurrentWindowMetrics(context: Context): WindowMetrics {
        throw NotImplementedError(
            "Must override computeCurrentWindowMetrics(context) and provide an implementation."
        )
    }

    companion object {
        private var decorator: (WindowMetricsCalculator) -> WindowMetricsCalculator = { it }

        private val defaultCalculator = WindowMetricsCalculatorImpl()

        fun getOrCreate(): WindowMetricsCalculator {
            return decorator(defaultCalculator)
        }
    }
}
