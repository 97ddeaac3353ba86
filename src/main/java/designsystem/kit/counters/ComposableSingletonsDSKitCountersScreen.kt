/*
 * Holds stored composable lambdas for a counters kit screen, built in two layers. Each private
 * lambda has a FlowRowScope receiver and calls one counter composable three times with sample
 * labels. Each public section lambda has a LazyItemScope receiver, so it can be used as the
 * content of a lazy list item, and passes a fixed heading string plus its private lambda as the
 * content of DSKitFlowSection. Because they are stored vals, the same lambda instances are reused
 * wherever they are used.
 */
package designsystem.kit.counters

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.designsystem.counters.CounterAccent
import app.designsystem.counters.CounterDanger
import app.designsystem.counters.CounterPlus
import app.designsystem.counters.CounterPrimary
import app.designsystem.counters.CounterSecondary
import app.designsystem.counters.CounterSize
import app.designsystem.counters.CounterSkoop
import app.designsystem.counters.CounterMarketplace
import app.designsystem.counters.CounterTertiary
import designsystem.kit.components.DSKitFlowSection

/**
 * Shared composable lambdas for the counters kit screen: one flow section per size or role,
 * each showing sample counters.
 */
internal object ComposableSingletonsDSKitCountersScreenKt {
    /**
     * The labels "1", "12" and "1337" are one, two and four characters long, so each row shows one
     * counter style with labels of increasing length.
     */
    private val sizeMediumCounters: @Composable FlowRowScope.() -> Unit = {
        CounterPrimary("1", size = CounterSize.Medium)
        CounterPrimary("12", size = CounterSize.Medium)
        CounterPrimary("1337")
    }

    /**
     * The heading string is literal display text, so adding a size or role means adding both a
     * private counters lambda and a section that pairs it with its own heading.
     */
    val sizeMediumSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Size: Medium", content = sizeMediumCounters)
    }

    private val sizeSmallCounters: @Composable FlowRowScope.() -> Unit = {
        CounterPrimary("1", size = CounterSize.Small)
        CounterPrimary("12", size = CounterSize.Small)
        CounterPrimary("1337", size = CounterSize.Small)
    }

    /**
     * Same three labels as the medium row, so the two size sections can be compared label by
     * label.
     */
    val sizeSmallSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Size: Small", content = sizeSmallCounters)
    }

    /**
     * The role sections pass no size, so these counters show each role at the size its composable
     * uses by default. The medium section sets the size explicitly on its first two samples, and
     * the small section on all three.
     */
    private val primaryCounters: @Composable FlowRowScope.() -> Unit = {
        CounterPrimary("1")
        CounterPrimary("12")
        CounterPrimary("1337")
    }

    /**
     * The role sections repeat the size sections' pattern with a different counter composable in
     * each, so the rows differ only in role styling.
     */
    val primarySection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Primary", content = primaryCounters)
    }

    private val secondaryCounters: @Composable FlowRowScope.() -> Unit = {
        CounterSecondary("1")
        CounterSecondary("12")
        CounterSecondary("1337")
    }

    val secondarySection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Secondary", content = secondaryCounters)
    }

    private val tertiaryCounters: @Composable FlowRowScope.() -> Unit = {
        CounterTertiary("1")
        CounterTertiary("12")
        CounterTertiary("1337")
    }

    val tertiarySection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Tertiary", content = tertiaryCounters)
    }

    private val marketplaceCounters: @Composable FlowRowScope.() -> Unit = {
        CounterMarketplace("1")
        CounterMarketplace("12")
        CounterMarketplace("1337")
    }

    /**
     * As with every role section, the heading text here is the only thing that names the role on
     * screen.
     */
    val marketplaceSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Marketplace", content = marketplaceCounters)
    }

    private val plusCounters: @Composable FlowRowScope.() -> Unit = {
        CounterPlus("1")
        CounterPlus("12")
        CounterPlus("1337")
    }

    val plusSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Plus", content = plusCounters)
    }

    private val skoopCounters: @Composable FlowRowScope.() -> Unit = {
        CounterSkoop("1")
        CounterSkoop("12")
        CounterSkoop("1337")
    }

    val skoopSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Skoop", content = skoopCounters)
    }

    private val accentCounters: @Composable FlowRowScope.() -> Unit = {
        CounterAccent("1")
        CounterAccent("12")
        CounterAccent("1337")
    }

    val accentSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Accent", content = accentCounters)
    }

    /**
     * Like the other role lambdas, this one passes only the label and takes the counter's
     * remaining defaults.
     */
    private val dangerCounters: @Composable FlowRowScope.() -> Unit = {
        CounterDanger("1")
        CounterDanger("12")
        CounterDanger("1337")
    }

    val dangerSection: @Composable LazyItemScope.() -> Unit = {
        DSKitFlowSection("Role: Danger", content = dangerCounters)
    }

    /**
     * Unlike the section lambdas, this one has no receiver scope and calls DSKitCountersScreen
     * with no arguments.
     */
    private val countersScreen: @Composable () -> Unit = {
        DSKitCountersScreen()
    }
}
