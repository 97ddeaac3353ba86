package app.privacy.ui

import android.os.Bundle
import android.view.View
import app.screen.base.DataView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import presenter.BasePresenter

/**
 * Bottom sheet that is the [DataView] of its presenter: the presenter is made by [createPresenter]
 * in onCreate, attached to the sheet once its view exists and detached when the view is destroyed.
 * The data callbacks do nothing unless a sheet overrides them.
 */
abstract class MvpBottomSheetFragment<V : DataView<M>, P : BasePresenter<V>, M> :
    BottomSheetDialogFragment(),
    DataView<M> {

    protected lateinit var presenter: P

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses implement V, as the presenter's view.
        presenter.attach(this as V)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun setData(data: M) {}

    override fun showContent() {}

    override fun showLoading() {}

    override fun hideEmptyState() {}

    override fun loadData() {}
}
