package bringintoview

import androidx.compose.ui.Modifier

/**
 * A node that registers itself as a responder of its [BringIntoViewRequester] while attached.
 */
class BringIntoViewRequesterNode(
    requester: BringIntoViewRequester
) : Modifier.Node() {

    private var requester: BringIntoViewRequester = requester

    /**
     * Never set to true here, so the node is not invalidated automatically.
     */
    private var autoInvalidate = false

    override val shouldAutoInvalidate: Boolean
        get() = autoInvalidate

    override fun onAttach() {
        setRequester(requester)
    }

    override fun onDetach() {
        removeFromResponders()
    }

    /**
     * Makes updates to [requester] keeping the list of responders correct
     */
    fun setRequester(requester: BringIntoViewRequester) {
        // Removing first means re-attaching or reusing the same requester never registers this
        // node twice or leaves it with the old one.
        removeFromResponders()
        if (requester is BringIntoViewRequesterImpl) {
            requester.getResponders().add(this)
        }
        this.requester = requester
    }

    private fun removeFromResponders() {
        this.requester.let {
            if (it is BringIntoViewRequesterImpl) {
                it.getResponders().remove(this)
            }
        }
    }
}
