package gr.vallarel.widgets.badge

import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The badge that a [BadgeView] shows, and what its views read from it. Without a badge nothing is
 * shown; a badge with a secondary (wave) background colour is drawn as the wavy shape.
 */
internal class BadgeState {
    private var badge: Badge? = null

    fun bind(badge: Badge?) {
        this.badge = badge
    }

    fun isVisible(): Boolean = badge != null

    fun isWavy(): Boolean = badge?.secondaryBackgroundColor != null

    fun showsMessage(): Boolean = !badge?.text.isNullOrBlank()

    fun showsIcon(): Boolean = badge?.icon != null

    fun message(): String = badge?.text.orEmpty()

    fun iconUrl(): UrlImage? = badge?.icon

    fun hasTextColor(): Boolean = badge?.textColor != null

    fun textColor(): String? = badge?.textColor?.value

    fun hasBackgroundColor(): Boolean = badge != null

    fun backgroundColor(): String? = badge?.backgroundColor?.value
}
