package mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import presenter.BasePresenter

/**
 * Fragment that is the view of its presenter: the presenter is made by [createPresenter] in
 * onCreate, attached to [mvpView] once the view exists and detached when the view is destroyed.
 */
abstract class MvpFragment<V, P : BasePresenter<V>> : Fragment() {

    lateinit var presenter: P

    abstract fun createPresenter(): P

    /** The view handed to the presenter: this fragment, which implements [V]. */
    @Suppress("UNCHECKED_CAST")
    open val mvpView: V
        get() = this as V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(mvpView)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }
}
