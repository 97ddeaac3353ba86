package app.view

/**
 * Told when the pooling container that holds its view releases the view.
 */
fun interface PoolingContainerListener {
    fun onRelease()
}
