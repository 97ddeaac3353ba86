/*
 * Explains shipping costs inside a bottom sheet that its parent fragment owns. A header shows the
 * description, the total cost and a help link above a grid of per-product shipping details. The
 * summary and the plus-user flag arrive through newInstance and survive recreation only through
 * saved instance state. On first creation, hideEmptyState has the presenter load the explanation.
 * After recreation, the saved summary goes straight into setData, setShippingExplanationInfo and
 * hideShippingDetails. Either way, the sheet height is capped at three quarters of the usable
 * window, and a touch on the title or grip dismisses the parent sheet.
 */
package gr.vallarel.ui.cart

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SectionedItemAdapter as BaseAdapterDelegateRecyclerViewAdapter
import app.adapter.ItemListAdapter as BaseRecyclerViewAdapter
import app.cart.adapters.ShippingDetailsAdapter
import app.fragment.viewBinding
import app.ui.AnalyticsLogger
import app.ui.SpannableBuilder
import app.ui.binding.CartShipmentExplanationDialogBinding
import app.ui.decoration.DividerDecoration
import cart.ShippingExplanationPresenter
import cart.ShippingExplanationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import helpcenter.HelpCenter
import helpcenter.HelpCenterRequest as HelpCenterDestination
import javax.inject.Inject
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.cart.ProductShippingDetails
import vallarel.sdk.domain.entities.cart.ShippingExplanationInfo
import vallarel.sdk.domain.entities.cart.ShippingExplanationSummary
import helpcenter.HelpCenterType as SupportContentType

class ShippingExplanationDialog : BaseGenericFragment<ShippingExplanationView, ShippingExplanationPresenter, ProductShippingDetails>(),ShippingExplanationView, View.OnClickListener {


    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var helpCenter: HelpCenter

    /**
     * Null until newInstance or a restored state sets it. The presenter is built from whatever it
     * holds at that moment, and the help link does nothing while it is null.
     */
    private var summary: ShippingExplanationSummary? = null
    /**
     * Picks the colour of the struck-through price and is passed to the details adapter.
     */
    private var isVallarelPlusUser: Boolean = false

    private val binding by viewBinding(CartShipmentExplanationDialogBinding::bind)

    // Three quarters of the window height without the system bars.
    private val maxHeight: Int
        get() {
            val height: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metric = requireActivity().windowManager.currentWindowMetrics
                val insets: Insets = metric.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                // Example: bounds 2400px tall with a 100px status bar and a 140px navigation bar
                // give 2160px, so the cap is 1620px.
                height = metric.bounds.height() - insets.top - insets.bottom
            } else {
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                // Below API 30 the display metrics height is used as is, with no inset
                // subtraction.
                height = metrics.heightPixels
            }
            // The cast truncates toward zero, so a height of 2001px gives a cap of 1500px.
            return (height * .75).toInt()
        }

    override fun createPresenter(): ShippingExplanationPresenter {
        return ShippingExplanationPresenter(summary)
    }

    override fun reportMetaCount(meta: Meta?) {
        super<BaseGenericFragment>.reportMetaCount(meta)
    }


    override fun hideEmptyState() {
        // Serves as the load trigger: onViewCreated calls it only when no saved summary exists.
        presenter.loadShippingExplanation()
    }

    override fun createLayoutManager(): GridLayoutManager {
        return ViewUtils.createGridLayoutManager(context, true, 6, 1)
    }

    /**
     * The adapter gets this fragment as its listener and a copy of the plus-user flag taken at
     * build time. A later change to the flag does not reach an adapter that is already built.
     */
    override fun createAdapter(): BaseRecyclerViewAdapter<ProductShippingDetails> {
        return BaseAdapterDelegateRecyclerViewAdapter
            .SectionedAdapterBuilder
            .createWithClass(context, this, ProductShippingDetails::class.java)
            .setDefaultDelegate(
                    ShippingDetailsAdapter(
                        requireContext(),
                        requireActivity().layoutInflater,
                        this,
                        isVallarelPlusUser
                    )
            )
            .build()
    }

    override fun setShippingExplanationInfo(shippingExplanationInfo: ShippingExplanationInfo) {
        binding.title.text = shippingExplanationInfo.description
        binding.helpLink.text = shippingExplanationInfo.helpCenterLabel
        binding.shippingCostValueAfterDiscount.text = shippingExplanationInfo.totalShippingCostAfterDiscount

        // When the after-discount string is non-empty, it is shown next to the full cost, which is
        // struck through and coloured. When it is empty, the plain total is shown, and the
        // after-discount field is left empty.
        binding.shippingCostValue.text =
            when (shippingExplanationInfo.totalShippingCostAfterDiscount.isNotEmpty()) {
                true -> formatStrikethroughPrice(shippingExplanationInfo)
                else -> shippingExplanationInfo.totalShippingCost
            }
    }

    override fun hideShippingDetails() {
        // Posted so the check runs later, after the texts and items set above have had a chance to
        // lay out. The height is only ever reduced, never raised.
        binding.recyclerView.post {
            val maxHeight = maxHeight
            if (requireView().height > maxHeight) {
                requireView().layoutParams.apply {
                    height = maxHeight
                    // Reassigning the params makes the view request a new layout with the capped
                    // height.
                    requireView().layoutParams = this
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close_grip,
                R.id.title  ->  {
                (parentFragment as BottomSheetDialogFragment).dismiss()
            }

            R.id.help_link -> {
                analyticsLogger.logScreen("cart_shipment_explanation_help_click")
                // Nothing opens when the summary or its info is null. The article is addressed by
                // its single help-center id.
                summary?.shippingExplanationInfo?.let {
                    helpCenter.openArticle(
                        requireActivity(),
                        HelpCenterDestination(SupportContentType.ARTICLE, listOf(it.helpCenterArticleId))
                    )
                }
            }
        }
    }

    override fun setData(shippingDetails: List<ProductShippingDetails>?) {
        // A null list leaves the list untouched.
        shippingDetails?.let {
            val adapter = binding.recyclerView.adapter as BaseAdapterDelegateRecyclerViewAdapter<ProductShippingDetails>
            adapter.addItems(it)
            adapter.notifyItemRangeInserted(0, adapter.items.size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.cart_shipment_explanation_dialog, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back in onViewCreated. The presence of the "data" key decides
        // whether the views are restored or loaded.
        outState.putParcelable("data", summary)
        outState.putBoolean("isVallarelPlusUser", isVallarelPlusUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The current value stays as the default when the key is absent. This runs before
            // super.onViewCreated, so anything built during that call sees the restored flag.
            isVallarelPlusUser = it.getBoolean("isVallarelPlusUser", isVallarelPlusUser)
        }
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        if (savedInstanceState?.containsKey("data") == true) {
            val data = savedInstanceState.getParcelable<ShippingExplanationSummary>("data")!!
            summary = data
            setData(data.productsShippingDetails)
            setShippingExplanationInfo(data.shippingExplanationInfo)
            // The height cap is applied after a restore as well, so a recreated sheet gets the
            // same limit.
            hideShippingDetails()
        } else {
            hideEmptyState()
        }
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            addItemDecoration(DividerDecoration(requireContext()))
        }
        binding.helpLink.setOnClickListener(this)
        // The listener returns true, so it consumes the first touch event, and the sheet closes on
        // touch down rather than waiting for a full click.
        val onTouchListener = View.OnTouchListener { v, _ -> onTouchDismiss(v) }
        binding.title.setOnTouchListener(onTouchListener)
        binding.closeGrip.setOnTouchListener(onTouchListener)
    }

    private fun formatStrikethroughPrice(shippingExplanationInfo: ShippingExplanationInfo) =
        SpannableBuilder.buildSpannable({
            // Both spans cover the whole total-cost string. The colour comes from the theme: the
            // plus attribute for plus users, and the error colour otherwise.
            it.setStrings(shippingExplanationInfo.totalShippingCost)
                .addSpan(StrikethroughSpan(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                .addSpan(
                    ForegroundColorSpan(
                    ViewUtils.resolveColorAttr(requireContext(),
                        if (isVallarelPlusUser) R.attr.textPlus5
                        else R.attr.colorError)),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                .applySpans()
        })

    private fun onTouchDismiss(v: View): Boolean {
        (parentFragment as BottomSheetDialogFragment).dismiss()
        return true
    }

    companion object {

        fun newInstance(
            shippingExplanationSummary: ShippingExplanationSummary,
            isVallarelPlusUser: Boolean
        ): ShippingExplanationDialog {
            return ShippingExplanationDialog().apply {
                // Plain fields rather than arguments are used here, so both values outlive
                // recreation only through the saved instance state.
                summary = shippingExplanationSummary
                this.isVallarelPlusUser = isVallarelPlusUser
            }
        }
    }
}
