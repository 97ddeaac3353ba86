package app.resources4

import ui.spacing2.Spacing

/** Inner padding of the cart overview card. */
internal val Spacing.contentPadding get() = medium

/** Gap between the card's progress ring, its texts and the chevron. */
internal val Spacing.textPadding get() = small
