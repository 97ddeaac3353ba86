/*
 * Shows a sku's size guide in a bottom sheet, listing four kinds of item through one delegation
 * adapter. onViewCreated binds the views, builds the adapter and the presenter, attaches this
 * sheet as the presenter's view, shows loading and starts the load for the sku id that show() put
 * in the arguments. The presenter answers through setData, showContent, showLoading and showError,
 * and setData animates the change by diffing the old and new items. onDestroyView detaches the
 * presenter and drops the binding, so the visibility callbacks then do nothing.
 */
package sizeguide

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiException
import app.entrypoint.EntryPoints
import app.sku.sizeguide.SizeGuideDiffCallback
import app.ui.binding.SizeGuideBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem
import kotlinx.coroutines.launch
import s80.SkuSizeGuidePresenter
import s80.SkuSizeGuideView
import sizeguide.adapters.SizeGuideFooterAdapter
import sizeguide.adapters.SizeGuideImageAdapter
import sizeguide.adapters.SizeGuideTableAdapter
import sizeguide.adapters.SizeGuideTitleAdapter

/**
 * The size guide of a sku in a bottom sheet: the measure image, the title, one table per
 * measurement system and the footer, as [SkuSizeGuidePresenter] loads them.
 */
internal class SizeGuideBottomSheet : BottomSheetDialogFragment(), SkuSizeGuideView {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the show callbacks reach views only
     * through it.
     */
    private var binding: SizeGuideBinding? = null
    /**
     * Created in onViewCreated, so onDestroyView's detach relies on that having run first.
     */
    private lateinit var presenter: SkuSizeGuidePresenter
    private lateinit var adapter: ListDelegationAdapter<List<SizeGuideItem>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_size_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding serves the setup below, while the field keeps the same one for the
        // callbacks.
        val binding = SizeGuideBinding.bind(view).also { binding = it }
        // The items start empty, so the first setData diffs from nothing and dispatches only
        // inserts.
        adapter = ListDelegationAdapter(
            SizeGuideImageAdapter(requireContext(), layoutInflater),
            SizeGuideTitleAdapter(requireContext(), layoutInflater),
            SizeGuideTableAdapter(requireContext(), layoutInflater),
            SizeGuideFooterAdapter(requireContext(), layoutInflater),
        ).apply { items = emptyList() }
        binding.sizeGuideSystems.layoutManager = LinearLayoutManager(requireContext())
        binding.sizeGuideSystems.adapter = adapter
        binding.sizeGuideClose.setOnClickListener { dismiss() }

        // resolveString spreads the presenter's format arguments into getString, and the title
        // formatting is boldFrom.
        presenter = SkuSizeGuidePresenter(
            skuDataSource = EntryPoints.getEntryPoint(requireContext(), SizeGuideDependencies::class.java).skuDataSource,
            resolveString = { id, args -> getString(id, *args) },
            applyTitleFormatting = ::boldFrom,
        )
        // Attaching before the load gives the presenter a view for its first callback.
        presenter.attach(this)
        showLoading()
        // Running in the view's lifecycle scope cancels the load when the view is destroyed;
        // requireArguments throws if the sheet was made without show().
        viewLifecycleOwner.lifecycleScope.launch { presenter.loadData(requireArguments().getLong(ARG_SKU_ID)) }
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /** The manufacturer's name, from [start] to the end of the title, in bold. */
    private fun boldFrom(title: String, start: Int): CharSequence = SpannableString(title).apply {
        // Start is clamped to the title, e.g. start 8 on a 12-character title bolds the last 4
        // characters, start 20 bolds nothing, and -1 bolds the whole title.
        setSpan(StyleSpan(Typeface.BOLD), start.coerceIn(0, title.length), title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun setData(data: List<SizeGuideItem>) {
        // The diff is computed against the items still shown, and is dispatched only after the new
        // list is set, so the adapter's counts match the notifications.
        val diff = DiffUtil.calculateDiff(SizeGuideDiffCallback(adapter.items.orEmpty(), data))
        adapter.items = data
        diff.dispatchUpdatesTo(adapter)
    }

    override fun showContent() {
        binding?.loadingProgressBar?.visibility = View.GONE
        binding?.sizeGuideSystems?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding?.loadingProgressBar?.visibility = View.VISIBLE
        binding?.sizeGuideSystems?.visibility = View.GONE
    }

    /**
     * The list stays hidden; only the spinner goes and a short toast tells of the failure.
     */
    override fun showError(error: ApiException) {
        binding?.loadingProgressBar?.visibility = View.GONE
        Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
    }

    /** The sheet shows no empty state. */
    override fun hideEmptyState() = Unit

    companion object {
        private const val ARG_SKU_ID = "sku_id"
        private const val TAG = "size_guide"

        /**
         * The sku id travels in the arguments so a recreated sheet can load it again, and TAG
         * names the sheet in the fragment manager.
         */
        fun show(fragmentManager: FragmentManager, skuId: Long) {
            SizeGuideBottomSheet()
                .apply { arguments = bundleOf(ARG_SKU_ID to skuId) }
                .show(fragmentManager, TAG)
        }
    }
}
