package gr.vallarel.coreui.bottomappbar.item

/**
 * Returns a copy of this [IconSpec] with [alpha] applied to both the default and active states.
 */
fun IconSpec.withAlpha(alpha: Float): IconSpec =
    when (val spec = this) {
        is IconSpec.Res -> spec.copy(alpha = alpha)
        is IconSpec.TintedRes -> spec.copy(alpha = alpha)
        is IconSpec.ThemedUrl -> spec.copy(alpha = alpha)
        is IconSpec.TintedThemedUrl -> spec.copy(alpha = alpha)
    }
