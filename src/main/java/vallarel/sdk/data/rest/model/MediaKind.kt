/*
 * Internal three-value media classification: IMAGE, GIFT_CARD and OTHER.
 */
package vallarel.sdk.data.rest.model

internal enum class MediaKind {
    IMAGE,
    GIFT_CARD,
    OTHER
}
