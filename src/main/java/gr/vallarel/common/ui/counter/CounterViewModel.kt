/*
 * Exposes the counter's formatting to the UI: createCounterText passes each argument by name to
 * Counter.format and returns its Flow unchanged, and the view model keeps no state of its own.
 */
package gr.vallarel.common.ui.counter

import androidx.lifecycle.ViewModel
import counter.Counter
import kotlinx.coroutines.flow.Flow
import u1.d_2
import u1.z_2

internal class CounterViewModel(private val counter: Counter) : ViewModel() {
    fun createCounterText(
        from: String,
        label: String,
        boldStyle: z_2,
        labelSeparator: String,
        digitSeparator: String,
    ): Flow<d_2> {
        return counter.format(
            from = from,
            label = label,
            labelSeparator = labelSeparator,
            digitSeparator = digitSeparator,
            boldStyle = boldStyle,
        )
    }
}
