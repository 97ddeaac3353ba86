package vallarel.sdk.domain.entities.common

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject

/**
 * Represents an expiry — either a label-only display or a timestamp with label.
 */
public sealed interface ExpiresAt : RootObject {
    /**
     * The generated parcel code writes only the label. TimestampWithLabel also carries the raw
     * expiresAt string.
     */
    @Parcelize
    public data class Label(
        val label: GarneBex
    ) : ExpiresAt

    @Parcelize
    public data class TimestampWithLabel(
        val expiresAt: NonBlankString,
        val label: GarneBex
    ) : ExpiresAt
}
