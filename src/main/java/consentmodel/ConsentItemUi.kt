package consentmodel

import vallarel.sdk.domain.entities.user.CreatorConsent
import vallarel.sdk.domain.entities.user.CreatorConsentItem

/**
 * A creator consent as the consent screen draws it: its title and its items; [radioAtEnd] places
 * each item's radio after its text.
 */
data class ConsentItemUi(
    val title: String,
    val items: List<ConsentItemData>,
    val radioAtEnd: Boolean,
)

/**
 * One choice of a consent. A disabled item is required (drawn disabled, never selected by the
 * user). A top-level item without options submits as soon as it is chosen; one with options opens
 * them ([innerConsent]) in the modal, whose items wait for the modal's confirmation.
 */
data class ConsentItemData(
    val code: String,
    val text: String,
    val isChecked: Boolean,
    val isRequired: Boolean,
    val innerConsent: ConsentItemUi?,
    private val inModal: Boolean,
) {
    val hasInnerConsents: Boolean get() = innerConsent != null
    val isSelectable: Boolean get() = !isRequired && !hasInnerConsents
    val submitsImmediately: Boolean get() = !inModal && isSelectable
    val requiresConfirmation: Boolean get() = inModal && isSelectable
}

/** The screen model of this consent; the full (settings) view puts the radios at the end. */
fun CreatorConsent.toConsentModel(fullView: Boolean): ConsentItemUi = toConsentModel(fullView, inModal = false)

private fun CreatorConsent.toConsentModel(fullView: Boolean, inModal: Boolean): ConsentItemUi =
    ConsentItemUi(title, items.map { it.toConsentItem(fullView, inModal) }, radioAtEnd = fullView)

private fun CreatorConsentItem.toConsentItem(fullView: Boolean, inModal: Boolean) = ConsentItemData(
    code = code,
    text = name,
    isChecked = isApplied,
    isRequired = isDisabled,
    innerConsent = options?.toConsentModel(fullView, inModal = true),
    inModal = inModal,
)
