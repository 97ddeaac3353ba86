/*
 * Renders a domain counter with the design-system counter composable that matches its color role.
 * It passes along the counter's text value, the caller's modifier and a size mapped from the
 * counter's size scale.
 */
package app.counter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.counters.CounterPrimary
import app.designsystem.counters.CounterSecondary
import app.designsystem.counters.CounterTertiary
import app.designsystem.counters.CounterPlus
import app.designsystem.counters.CounterSkoop
import app.designsystem.counters.CounterAccent
import app.designsystem.counters.CounterDanger
import app.designsystem.counters.CounterMarketplace
import app.designsystem.counters.CounterSize
import app.domain.util.ColorVariant
import app.domain.util.SizeScale
import vallarel.sdk.domain.entities.common.ThemedCounter

@Composable
fun UiThemedCounter(
    counter: ThemedCounter,
    modifier: Modifier = Modifier
) {
    // Every branch passes the same arguments, so supporting a new role takes one more branch here
    // that calls its design-system counter.
    when (counter.role) {
        ColorVariant.PRIMARY -> CounterPrimary(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.SECONDARY -> CounterSecondary(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.TERTIARY -> CounterTertiary(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.PLUS -> CounterPlus(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.SKOOP -> CounterSkoop(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.ACCENT -> CounterAccent(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.DANGER -> CounterDanger(counter.text.value, modifier, counter.size.toCounterSize())
        ColorVariant.MARKETPLACE -> CounterMarketplace(counter.text.value, modifier, counter.size.toCounterSize())
    }
}

/**
 * Only SMALL maps to CounterSize.Small; null and every other scale fall back to Medium, so a
 * counter with no size renders Medium.
 */
private fun SizeScale?.toCounterSize(): CounterSize = when (this) {
    SizeScale.SMALL -> CounterSize.Small
    else -> CounterSize.Medium
}
