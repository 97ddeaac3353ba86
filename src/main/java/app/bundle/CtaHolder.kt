/*
 * Wraps one ThemedButton, read through cta, with no further logic.
 */
package app.bundle

import vallarel.sdk.domain.entities.common.ThemedButton

class CtaHolder(
    val cta: ThemedButton
)
