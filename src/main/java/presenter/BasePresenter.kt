package presenter

/**
 * Base of the presenters that drive one view between [attach] and [detach]. View work is run
 * through [withView] or [ifViewAttached], which skip it while no view is attached.
 */
abstract class BasePresenter<V> {

    fun interface ViewAction<V> {
        fun run(view: V)
    }

    private var attachedView: V? = null

    /** The attached view; reading it while none is attached throws IllegalStateException. */
    val view: V
        get() = attachedView ?: throw IllegalStateException("No view is attached to $this")

    val isViewAttached: Boolean
        get() = attachedView != null

    open fun attach(view: V) {
        attachedView = view
    }

    open fun detach() {
        attachedView = null
        onDetach()
    }

    /** Called after the view has been detached. */
    open fun onDetach() {}

    fun withView(action: ViewAction<V>) {
        attachedView?.let { action.run(it) }
    }

    fun ifViewAttached(action: ViewAction<V>) = withView(action)
}
