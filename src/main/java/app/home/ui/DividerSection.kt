/*
 * Wraps a divider section entity so it can be listed as a UiSection.
 */
package app.home.ui

import kotlin.jvm.JvmInline
import vallarel.sdk.domain.entities.section.ContentSectionDivider

@JvmInline
value class DividerSection(val divider: ContentSectionDivider) : UiSection
