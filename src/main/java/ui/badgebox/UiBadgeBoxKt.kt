/*
 * Renders a promotional box: an optional deals offering, then up to two wrapping rows of badges
 * (large, then medium), all in one column with horizontal content padding. Each badge entry is
 * turned into a badge UI item with toBadgeUiItem and skipped when that gives null. Surviving
 * entries are drawn through ExtendedBadgeLayout, using the entry's prefix, suffix and footer text
 * as title, subtitle and description. Badge taps, the deals offering and each layout all report to
 * the one onAction callback passed in. previewState is a fixed BadgeBoxUiItem built from literal
 * values.
 */
package ui.badgebox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import app.domain.util.orNullIfBlank
import app.visibility.clickableOnPass
import badges.Badge
import badges.BadgeAttributes.Companion.defaultPrimaryPartAttributes
import badges.BadgeAttributes.Companion.defaultSecondaryPartAttributes
import badges.ExtendedBadgeLayout
import badges.toBadgeUiItem
import counter.CounterUiItem
import deals.offering.ui.DealsOfferingUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import theme.SkTheme
import theme.badge
import theme.contentPadding
import ui.deals.compose.DealsOffering

/**
 * Takes everything it shows from uiItem and holds no state of its own. Every user action is
 * forwarded unchanged to onAction.
 */
@Composable
fun UiBadgeBox(
    uiItem: BadgeBoxUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts a medium gap only between the children actually emitted, so a missing section
    // adds no spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(SkTheme.spacing.medium),
        modifier = modifier
            .padding(horizontal = SkTheme.spacing.contentPadding)
    ) {
        // When dealsOffering is null, nothing is emitted here and the large row becomes the first
        // child.
        uiItem.dealsOffering?.let {
            DealsOffering(uiItem = it, onAction = onAction)
        }
        // The row is skipped when the list is empty. An empty FlowRow would still be a child of
        // the Column and would pick up a medium gap.
        if (uiItem.largeBadges.isNotEmpty()) {
            // Only horizontal spacing is set here, so wrapped lines of large badges sit directly
            // under each other, unlike the medium row.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(SkTheme.spacing.small)
            ) {
                // return@forEach moves on to the next entry, so one badge that fails conversion
                // does not hide the rest.
                uiItem.largeBadges.forEach { badgeUiItem ->
                    val item = badgeUiItem.badge.badge.toBadgeUiItem() ?: return@forEach
                    // The click handler is enabled only when this entry has an action. Entries
                    // with a null action draw the same badge but ignore taps.
                    val action = badgeUiItem.action
                    // Large badges get a fixed height of BadgeBoxDimens.badgeSize. Both badge
                    // parts use the badge primary text style, and the secondary part adds
                    // extraSmall start padding.
                    ExtendedBadgeLayout(
                        onAction = onAction,
                        badge = {
                            Badge(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .height(BadgeBoxDimens.badgeSize)
                                    .clickableOnPass(action != null, PointerEventPass.Initial) {
                                        // The handler is registered for PointerEventPass.Initial,
                                        // the Compose pass that runs from parent to child before
                                        // the Main pass. action is non-null whenever this runs
                                        // enabled, so let passes it straight to onAction.
                                        action?.let(onAction)
                                    },
                                uiItem = item,
                                attributes = item.defaultPrimaryPartAttributes(
                                    textStyle = SkTheme.typography.badge.primary.textStyle
                                ),
                                secondaryAttributes = item.defaultSecondaryPartAttributes(
                                    textPaddingStart = SkTheme.spacing.extraSmall,
                                    textStyle = SkTheme.typography.badge.primary.textStyle
                                )
                            )
                        },
                        modifier = Modifier.align(Alignment.CenterVertically),
                        title = badgeUiItem.badge.prefix,
                        subtitle = badgeUiItem.badge.suffix,
                        description = badgeUiItem.badge.footerText,
                    )
                }
            }
        }
        // Medium badges differ from large ones in three ways: the row has small spacing both
        // horizontally and vertically, the badge height is not fixed, and both parts use the small
        // button text style without extra start padding.
        if (uiItem.mediumBadges.isNotEmpty()) {
            // The vertical spacing separates wrapped lines when many medium badges overflow the
            // width.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(SkTheme.spacing.small),
                verticalArrangement = Arrangement.spacedBy(SkTheme.spacing.small)
            ) {
                // The loop follows the same skip rule as the large row: entries whose badge
                // converts to null are dropped.
                uiItem.mediumBadges.forEach { badgeUiItem ->
                    val item = badgeUiItem.badge.badge.toBadgeUiItem() ?: return@forEach
                    // As in the large row, a null action leaves the badge drawn but not clickable.
                    val action = badgeUiItem.action
                    // onAction is passed on so the layout's own content can raise actions too,
                    // separate from taps on the badge.
                    ExtendedBadgeLayout(
                        onAction = onAction,
                        badge = {
                            Badge(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .clickableOnPass(action != null, PointerEventPass.Initial) { action?.let(onAction) },
                                uiItem = item,
                                attributes = item.defaultPrimaryPartAttributes(
                                    textStyle = SkTheme.typography.button.small.textStyle
                                ),
                                secondaryAttributes = item.defaultSecondaryPartAttributes(
                                    textStyle = SkTheme.typography.button.small.textStyle
                                )
                            )
                        },
                        modifier = Modifier.align(Alignment.CenterVertically),
                        title = badgeUiItem.badge.prefix,
                        subtitle = badgeUiItem.badge.suffix,
                        description = badgeUiItem.badge.footerText,
                    )
                }
            }
        }
    }
}

/**
 * Every factory result here is forced with !!, so building this value throws if any colour string
 * or text fails to parse. Both rows hold one identical entry with a null action, so neither badge
 * is clickable. The counter has an empty description.
 */
private val previewState = BadgeBoxUiItem(
    largeBadges = listOf(
        BadgeBoxBadgeUiItem(
            badge = ExtendedBadge(
                badge = ThemedBadge.create(
                    "50%",
                    "#000000",
                    "#fd855a",
                    "#FFFFFF",
                    "#fd855a",
                    "Έκπτωση",
                    "#000000",
                    "#8A7872",
                    "#FFFFFF",
                    "#000000",
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null
                )!!,
                footerText = GarneBex(
                    text = "Έκπτωση 50%".orNullIfBlank()!!,
                    color = ThemedHexColor.fromHexStrings("#000000", "#FFFFFF")!!
                )
            ),
            action = null
        )
    ),
    mediumBadges = listOf(
        BadgeBoxBadgeUiItem(
            badge = ExtendedBadge(
                badge = ThemedBadge.create(
                    "50%",
                    "#000000",
                    "#fd855a",
                    "#FFFFFF",
                    "#fd855a",
                    "Έκπτωση",
                    "#000000",
                    "#8A7872",
                    "#FFFFFF",
                    "#000000",
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null
                )!!,
                footerText = GarneBex(
                    text = "Έκπτωση 50%".orNullIfBlank()!!,
                    color = ThemedHexColor.fromHexStrings("#000000", "#FFFFFF")!!
                )
            ),
            action = null
        )
    ),
    dealsOffering = DealsOfferingUiItem(
        prominentIcon = ThemedUrlImage(
            light = UrlImage("asdf"),
            dark = UrlImage("asdf")
        ),
        prominentBackground = ThemedHexColor.fromHexStrings("#000000", "#000000")!!,
        contentBackground = ThemedHexColor.fromHexStrings("#363636", "#363636")!!,
        contentText = GarneBex(
            text = "This is the content \"title\"".orNullIfBlank()!!,
            color = ThemedHexColor.fromHexStrings("#FFFFFF", "#FFFFFF")!!
        ),
        counterUiItem = CounterUiItem(
            description = "",
            timerText = "Expired 5 billion years ago",
            color = ThemedHexColor.fromHexStrings("#FFFFFF", "#FFFFFF")!!
        )
    )
)
