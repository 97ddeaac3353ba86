/*
 * Writes each emitted screen state into the produceState scope, which replaces the earlier value
 * so the composable always observes the newest one.
 */
package app.loyalty

import androidx.compose.runtime.ProduceStateScope
import app.constants.LoyaltyRedemptionState
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenStateCollector(
    private val producerScope: ProduceStateScope<LoyaltyRedemptionState?>,
) : FlowCollector<LoyaltyRedemptionState> {
    override suspend fun emit(value: LoyaltyRedemptionState) {
        producerScope.value = value
    }
}
