package gr.vallarel.ui.listing.sections

/**
 * Accepts a String and ignores it, so invoking it has no effect.
 */
private object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p0: String) {
    }
}
