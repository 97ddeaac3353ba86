/*
 * Shows the current sku's price history: the sku comes from the activity's shared view model and
 * the history from a view model owned by this fragment. The view is a covering, clickable root
 * holding the inflated layout. onViewCreated starts the load in the view's lifecycle scope, and
 * each state it emits passes to show, which sets the spinner, empty text, alert group and chart.
 * After onDestroyView the binding is null and show ignores states.
 */
package skus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.entrypoint.EntryPoints
import app.ui.binding.PriceHistoryBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import gr.vallarel.ui.sku.priceHistory.PriceHistoryState
import gr.vallarel.ui.sku.priceHistory.PriceHistoryViewModel
import gr.vallarel.ui.sku.vertical.SkuViewModel
import gr.vallarel.utils.resolveColorAttr
import kotlinx.coroutines.launch
import sizeguide.SizeGuideDependencies
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The sku page's price history screen (the child fragment that SkuVerticalFragment shows for
 * PriceHistoryScreen; CrashlyticsReporter tags it by its class name): the page's sku's lowest
 * price of each day, loaded by [PriceHistoryViewModel], on the chart from the first to the last
 * date.
 */
class SkuPriceHistoryFragment : Fragment() {

    /**
     * Shared with the page's activity; requireSku below needs the sku already loaded when this
     * view is created.
     */
    private val skuViewModel: SkuViewModel<Sku> by activityViewModels()
    /**
     * The factory runs only when no view model exists yet in this fragment's scope, so a kept view
     * model keeps its data source.
     */
    private val viewModel: PriceHistoryViewModel by viewModels {
        viewModelFactory {
            initializer {
                PriceHistoryViewModel(EntryPoints.getEntryPoint(requireContext(), SizeGuideDependencies::class.java).skuDataSource)
            }
        }
    }
    private var binding: PriceHistoryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // shown over the page's list: it covers it and takes its touches
        val root = ConstraintLayout(inflater.context)
        root.setBackgroundColor(inflater.context.resolveColorAttr(android.R.attr.colorBackground))
        root.isClickable = true
        // The layout is inflated under the covering root that this method returns.
        binding = PriceHistoryBinding.inflate(inflater, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val skuId = skuViewModel.requireSku().baseObjectId
        // Each state the load emits is shown as it arrives, and leaving the view cancels the load.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadPriceHistory(skuId) { show(it) } }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun show(state: PriceHistoryState) {
        // States that arrive after the view is gone are dropped.
        val binding = binding ?: return
        binding.skuPriceHistoryLoading.visibility = if (state is PriceHistoryState.Loading) View.VISIBLE else View.GONE
        // Any state but a success counts as no prices, so a failure after loading shows the empty
        // text.
        val prices = (state as? PriceHistoryState.Success)?.priceHistory?.prices.orEmpty()
        binding.priceAlertGroup.visibility = if (prices.isEmpty()) View.GONE else View.VISIBLE
        binding.skuPriceHistoryEmpty.visibility =
            if (prices.isEmpty() && state !is PriceHistoryState.Loading) View.VISIBLE else View.GONE
        if (prices.isEmpty()) return
        // The x value is the index, so the points are evenly spaced whatever their dates; e.g.
        // three prices sit at x 0, 1 and 2, and each entry keeps its item.
        val entries = prices.mapIndexed { index, item -> Entry(index.toFloat(), item.price.value.toFloat(), item) }
        binding.priceChart.setData(LineData(LineDataSet(entries, "Lowest prices")))
        // The labels take the first and last items' dates, so the list's order decides which is
        // the start and which is now.
        binding.startingDateLabel.text = prices.first().date
        binding.nowDateLabel.text = prices.last().date
    }

    companion object {
        fun newInstance() = SkuPriceHistoryFragment()
    }
}
