package gr.vallarel.ui.listing.sections

/**
 * An empty () -> Unit callback: invoking it has no effect.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
