/*
 * Maps each modal section class to the composable that draws it, and packs those mappings into one
 * DelegatesRenderer. The public factory builds a set of delegates, one per section class, and
 * passes it to rememberDelegatesRenderer. Each delegate forwards its section, along with the
 * caller's onAction, to a small private helper. Every helper is a one-line adapter that calls a UI
 * composable with the arguments swapped to (section, onAction). The only shared state is the
 * onAction callback that the lambdas capture.
 */
package sections.modal.screen

import androidx.compose.runtime.Composable
import app.ui.section.UiContentSectionRoundedCard
import coreui.sectiontitle.UiContentSectionTitle
import coreui.sectiontitle.UiContentSectionTitleWithValue
import ui.toggle.radio.UiContentSectionRadioButton
import checkbox.UiContentSectionCheckbox
import coreui.buttons.UiContentSectionButtons
import coreui.buttons.UiFullWidthContentSectionWithButtons
import delegate.Delegate
import delegate.DelegatesRenderer
import delegate.delegateOf
import delegate.rememberDelegatesRenderer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionButtons
import vallarel.sdk.domain.entities.section.ContentSectionCheckbox
import vallarel.sdk.domain.entities.section.ContentSectionCheckoutBreakdown
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons
import vallarel.sdk.domain.entities.section.ContentSectionImage
import vallarel.sdk.domain.entities.section.ContentSectionRadioButton
import vallarel.sdk.domain.entities.section.ContentSectionRadioWithIcons
import vallarel.sdk.domain.entities.section.ContentSectionRoundedCard
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithValue
import ui.checkout.breakdown.UiContentSectionCheckoutBreakdown
import contentsection.ui.ContentSectionImage
import ui.sectionradio.RadioSection

/**
 * Owns the sections-modal delegate wiring (rounded card, title, divider, full-width buttons,
 * radio button, checkbox, radio with icons, title with value, checkout breakdown, image,
 * buttons) and exposes it as a single @Composable factory.
 */
@Composable
fun rememberGaldeDorDelegatesRenderer(onAction: (Action) -> Unit): DelegatesRenderer {
    // Each entry is chosen by its first type argument, the section class it renders, and every
    // entry uses Unit as the second. All entries except the divider capture the same onAction, so
    // every action raised inside the modal reaches one callback. The divider goes through
    // GaldeDorDelegateSingletons and is never handed onAction. setOf keeps insertion order,
    // so the set iterates in the order listed here.
    val delegates: Set<Delegate<*, *>> = setOf(
        delegateOf<ContentSectionRoundedCard, Unit> { section ->
            renderRoundedCard(onAction, section)
        },
        delegateOf<ContentSectionTitle, Unit> { section ->
            renderTitle(onAction, section)
        },
        delegateOf<ContentSectionDivider, Unit> { section ->
            GaldeDorDelegateSingletons.renderDivider(section)
        },
        delegateOf<ContentSectionFullWidthButtons, Unit> { section ->
            renderFullWidthButtons(onAction, section)
        },
        delegateOf<ContentSectionRadioButton, Unit> { section ->
            renderRadioButton(onAction, section)
        },
        delegateOf<ContentSectionCheckbox, Unit> { section ->
            renderCheckbox(onAction, section)
        },
        delegateOf<ContentSectionRadioWithIcons, Unit> { section ->
            renderRadioWithIcons(onAction, section)
        },
        delegateOf<ContentSectionTitleWithValue, Unit> { section ->
            renderTitleWithValue(onAction, section)
        },
        delegateOf<ContentSectionCheckoutBreakdown, Unit> { section ->
            renderCheckoutBreakdown(onAction, section)
        },
        delegateOf<ContentSectionImage, Unit> { section ->
            renderImage(onAction, section)
        },
        delegateOf<ContentSectionButtons, Unit> { section ->
            renderButtons(onAction, section)
        },
    )
    // The set and its lambdas are built again on every recomposition of this function, because
    // nothing here wraps them in remember. Any caching across recompositions is left to
    // rememberDelegatesRenderer.
    return rememberDelegatesRenderer(delegates)
}

/**
 * Each helper takes onAction first and section second, while every UI composable it calls takes
 * section first, so a new helper must keep that swap. The expression body returns whatever the
 * composable returns.
 */
@Composable
private fun renderRoundedCard(
    onAction: (Action) -> Unit,
    section: ContentSectionRoundedCard,
) = UiContentSectionRoundedCard(section, onAction)

@Composable
private fun renderTitle(
    onAction: (Action) -> Unit,
    section: ContentSectionTitle,
) = UiContentSectionTitle(section, onAction)

/**
 * Full-width buttons have their own section class and composable. They are kept apart from the
 * plain buttons delegate at the end of the file.
 */
@Composable
private fun renderFullWidthButtons(
    onAction: (Action) -> Unit,
    section: ContentSectionFullWidthButtons,
) = UiFullWidthContentSectionWithButtons(section, onAction)

@Composable
private fun renderRadioButton(
    onAction: (Action) -> Unit,
    section: ContentSectionRadioButton,
) = UiContentSectionRadioButton(section, onAction)

@Composable
private fun renderCheckbox(
    onAction: (Action) -> Unit,
    section: ContentSectionCheckbox,
) = UiContentSectionCheckbox(section, onAction)

/**
 * Unlike its neighbours, the radio-with-icons section is drawn by RadioSection rather than by a
 * UiContentSection composable.
 */
@Composable
private fun renderRadioWithIcons(
    onAction: (Action) -> Unit,
    section: ContentSectionRadioWithIcons,
) = RadioSection(section, onAction)

@Composable
private fun renderTitleWithValue(
    onAction: (Action) -> Unit,
    section: ContentSectionTitleWithValue,
) = UiContentSectionTitleWithValue(section, onAction)

/**
 * The checkout breakdown also receives onAction, so any action its composable raises reaches the
 * modal's single callback.
 */
@Composable
private fun renderCheckoutBreakdown(
    onAction: (Action) -> Unit,
    section: ContentSectionCheckoutBreakdown,
) = UiContentSectionCheckoutBreakdown(section, onAction)

/**
 * The parameter type is the imported section class. The call, resolved by its two arguments, goes
 * to the composable of the same simple name imported from contentsection.ui.
 */
@Composable
private fun renderImage(
    onAction: (Action) -> Unit,
    section: ContentSectionImage,
) = ContentSectionImage(section, onAction)

/**
 * Plain buttons go to UiContentSectionButtons, the last delegate listed in the factory's set.
 */
@Composable
private fun renderButtons(
    onAction: (Action) -> Unit,
    section: ContentSectionButtons,
) = UiContentSectionButtons(section, onAction)
