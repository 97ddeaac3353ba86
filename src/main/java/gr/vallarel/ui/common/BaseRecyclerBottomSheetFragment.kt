package gr.vallarel.ui.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter
import presenter.BasePresenter

/**
 * Bottom sheet that shows a list of [T] in a RecyclerView (id android.R.id.list in the layout)
 * and is driven by a presenter: the presenter is created in onCreate, attached to the sheet once
 * its view exists and detached when the view is destroyed.
 */
abstract class BaseRecyclerBottomSheetFragment<V, P : BasePresenter<V>, T> :
    BottomSheetDialogFragment(),
    View.OnClickListener {

    protected lateinit var presenter: P
    protected lateinit var adapter: AbstractRecyclerViewAdapter<T>
    protected lateinit var recyclerView: RecyclerView

    abstract fun createPresenter(): P

    abstract fun createAdapter(): AbstractRecyclerViewAdapter<T>

    /** Called after the shown data changed; subclasses adapt their layout to it. */
    open fun onViewStateChanged() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(android.R.id.list)!!
        adapter = createAdapter()
        recyclerView.adapter = adapter
        // Subclasses implement V, as the presenter's view.
        presenter.attach(this as V)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }
}
