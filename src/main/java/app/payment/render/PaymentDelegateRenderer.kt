/*
 * Maps each payment-screen content section type to the Compose UI that draws it, and hands that
 * mapping to a delegate renderer. Each anonymous Delegate is keyed by a section entity class, with
 * Unit as its params class. Its render override passes the item and the shared onAction callback
 * to a private wrapper, which calls the matching UI composable. The onAction callback is the only
 * state the delegates share, so user actions from every section except the divider go back to the
 * same caller. To support a new section type, add a Delegate, a wrapper and an entry in the set
 * passed at the end.
 */
package app.payment.render

import androidx.compose.runtime.Composable
import app.section.UiContentSectionGooglePayButton
import app.section.UiContentSectionInstallmentsCard
import app.ui.section.UiContentSectionRoundedCard
import checkbox.UiContentSectionCheckbox
import contentsection.ui.ContentSectionImage
import coreui.buttons.UiContentSectionButtons
import coreui.buttons.UiFullWidthContentSectionWithButtons
import coreui.sectiontitle.UiContentSectionTitle
import coreui.sectiontitle.UiContentSectionTitleWithIcons
import coreui.sectiontitle.UiContentSectionTitleWithValue
import delegate.Delegate
import delegate.DelegatesRenderer
import delegate.rememberDelegatesRenderer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionButtons
import vallarel.sdk.domain.entities.section.ContentSectionCheckbox
import vallarel.sdk.domain.entities.section.ContentSectionCheckoutBreakdown
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons
import vallarel.sdk.domain.entities.section.ContentSectionGooglePayButton
import vallarel.sdk.domain.entities.section.ContentSectionImage
import vallarel.sdk.domain.entities.section.ContentSectionInstallmentsCard
import vallarel.sdk.domain.entities.section.ContentSectionRadioButton
import vallarel.sdk.domain.entities.section.ContentSectionRadioWithIcons
import vallarel.sdk.domain.entities.section.ContentSectionRoundedCard
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithValue
import ui.checkout.breakdown.UiContentSectionCheckoutBreakdown
import ui.sectionradio.RadioSection
import ui.toggle.radio.UiContentSectionRadioButton

/**
 * Builds the renderer for the payment screen's content sections, with one delegate per section type.
 */
@Composable
fun rememberPaymentDelegatesRenderer(onAction: (Action) -> Unit): DelegatesRenderer {
    // The two class arguments name the section type this delegate handles and its params type.
    // Unit as the params type means no extra render data is supplied, and none of the render
    // overrides here read params. This object, like every delegate below, is built again each time
    // the enclosing composable body runs.
    val roundedCardDelegate = object : Delegate<ContentSectionRoundedCard, Unit>(
        ContentSectionRoundedCard::class,
        Unit::class
    ) {
        // render must be @Composable because it calls a composable wrapper. The item arrives
        // already typed as ContentSectionRoundedCard, so no cast or type check is needed inside.
        @Composable
        override fun render(item: ContentSectionRoundedCard, params: Unit) {
            renderRoundedCard(onAction, item)
        }
    }

    val titleWithIconsDelegate = object : Delegate<ContentSectionTitleWithIcons, Unit>(
        ContentSectionTitleWithIcons::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionTitleWithIcons, params: Unit) {
            renderTitleWithIcons(onAction, item)
        }
    }

    val titleDelegate = object : Delegate<ContentSectionTitle, Unit>(
        ContentSectionTitle::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionTitle, params: Unit) {
            renderTitle(onAction, item)
        }
    }

    val dividerDelegate = object : Delegate<ContentSectionDivider, Unit>(
        ContentSectionDivider::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionDivider, params: Unit) {
            // Unlike every other delegate here, the divider goes through
            // PaymentDelegateComposables and is not given onAction. A divider therefore has no way
            // to report actions through this renderer.
            PaymentDelegateComposables.dividerRenderer(item)
        }
    }

    val fullWidthButtonsDelegate = object : Delegate<ContentSectionFullWidthButtons, Unit>(
        ContentSectionFullWidthButtons::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionFullWidthButtons, params: Unit) {
            renderFullWidthButtons(onAction, item)
        }
    }

    val radioButtonDelegate = object : Delegate<ContentSectionRadioButton, Unit>(
        ContentSectionRadioButton::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionRadioButton, params: Unit) {
            renderRadioButton(onAction, item)
        }
    }

    val checkboxDelegate = object : Delegate<ContentSectionCheckbox, Unit>(
        ContentSectionCheckbox::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionCheckbox, params: Unit) {
            renderCheckbox(onAction, item)
        }
    }

    val radioWithIconsDelegate = object : Delegate<ContentSectionRadioWithIcons, Unit>(
        ContentSectionRadioWithIcons::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionRadioWithIcons, params: Unit) {
            renderRadioWithIcons(onAction, item)
        }
    }

    val titleWithValueDelegate = object : Delegate<ContentSectionTitleWithValue, Unit>(
        ContentSectionTitleWithValue::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionTitleWithValue, params: Unit) {
            renderTitleWithValue(onAction, item)
        }
    }

    val checkoutBreakdownDelegate = object : Delegate<ContentSectionCheckoutBreakdown, Unit>(
        ContentSectionCheckoutBreakdown::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionCheckoutBreakdown, params: Unit) {
            renderCheckoutBreakdown(onAction, item)
        }
    }

    // The wrapper this delegate calls is the only one that passes its arguments by position rather
    // than by name.
    val googlePayButtonDelegate = object : Delegate<ContentSectionGooglePayButton, Unit>(
        ContentSectionGooglePayButton::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionGooglePayButton, params: Unit) {
            renderGooglePayButton(onAction, item)
        }
    }

    val imageDelegate = object : Delegate<ContentSectionImage, Unit>(
        ContentSectionImage::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionImage, params: Unit) {
            renderImage(onAction, item)
        }
    }

    val installmentsDelegate = object : Delegate<ContentSectionInstallmentsCard, Unit>(
        ContentSectionInstallmentsCard::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionInstallmentsCard, params: Unit) {
            renderInstallmentsCard(onAction, item)
        }
    }

    val buttonsDelegate = object : Delegate<ContentSectionButtons, Unit>(
        ContentSectionButtons::class,
        Unit::class
    ) {
        @Composable
        override fun render(item: ContentSectionButtons, params: Unit) {
            renderButtons(onAction, item)
        }
    }

    // The set holds fourteen separate anonymous objects, one per section class, so none of them
    // collapse as duplicates. A section type left out of this set has no delegate from this
    // function. Adding a delegate object without listing it here leaves it unused.
    return rememberDelegatesRenderer(
        delegates = setOf(
            roundedCardDelegate,
            titleWithIconsDelegate,
            titleDelegate,
            dividerDelegate,
            fullWidthButtonsDelegate,
            radioButtonDelegate,
            checkboxDelegate,
            radioWithIconsDelegate,
            titleWithValueDelegate,
            checkoutBreakdownDelegate,
            googlePayButtonDelegate,
            imageDelegate,
            installmentsDelegate,
            buttonsDelegate
        )
    )
}

/**
 * Each private wrapper below only adapts the call shape. Delegates call them as (onAction,
 * section), while the UI composables take the section first and the callback second.
 */
@Composable
private fun renderGooglePayButton(
    onAction: (Action) -> Unit,
    section: ContentSectionGooglePayButton
) {
    // These positional arguments depend on UiContentSectionGooglePayButton declaring the section
    // parameter before the callback. The named arguments used in the other wrappers do not have
    // that dependency on parameter order.
    UiContentSectionGooglePayButton(section, onAction)
}

@Composable
private fun renderRoundedCard(
    onAction: (Action) -> Unit,
    section: ContentSectionRoundedCard
) {
    UiContentSectionRoundedCard(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderTitleWithIcons(
    onAction: (Action) -> Unit,
    section: ContentSectionTitleWithIcons
) {
    UiContentSectionTitleWithIcons(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderImage(
    onAction: (Action) -> Unit,
    section: ContentSectionImage
) {
    // The call resolves to the composable imported from contentsection.ui. The parameter type is
    // the section entity that shares its simple name.
    ContentSectionImage(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderInstallmentsCard(
    onAction: (Action) -> Unit,
    section: ContentSectionInstallmentsCard
) {
    // UiContentSectionInstallmentsCard names its section parameter card rather than section, so
    // the named argument differs here.
    UiContentSectionInstallmentsCard(
        card = section,
        onAction = onAction
    )
}

@Composable
private fun renderButtons(
    onAction: (Action) -> Unit,
    section: ContentSectionButtons
) {
    UiContentSectionButtons(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderTitle(
    onAction: (Action) -> Unit,
    section: ContentSectionTitle
) {
    UiContentSectionTitle(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderFullWidthButtons(
    onAction: (Action) -> Unit,
    section: ContentSectionFullWidthButtons
) {
    UiFullWidthContentSectionWithButtons(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderRadioButton(
    onAction: (Action) -> Unit,
    section: ContentSectionRadioButton
) {
    UiContentSectionRadioButton(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderCheckbox(
    onAction: (Action) -> Unit,
    section: ContentSectionCheckbox
) {
    UiContentSectionCheckbox(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderRadioWithIcons(
    onAction: (Action) -> Unit,
    section: ContentSectionRadioWithIcons
) {
    // Radio sections with icons are drawn by RadioSection, not by UiContentSectionRadioButton. The
    // plain radio-button delegate uses that one instead.
    RadioSection(
        section = section,
        onAction = onAction
    )
}

@Composable
private fun renderTitleWithValue(
    onAction: (Action) -> Unit,
    section: ContentSectionTitleWithValue
) {
    UiContentSectionTitleWithValue(
        section = section,
        onAction = onAction
    )
}

/**
 * The breakdown UI composable calls its section parameter breakdown, so this wrapper uses that
 * name in its named argument.
 */
@Composable
private fun renderCheckoutBreakdown(
    onAction: (Action) -> Unit,
    section: ContentSectionCheckoutBreakdown
) {
    // Invoked from a @Composable context with the same two arguments as the rest.
    UiContentSectionCheckoutBreakdown(breakdown = section, onAction = onAction)
}
