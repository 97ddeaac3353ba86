/*
 * Shows contact lens assortments as a sectioned list inside a stacked bottom sheet, where the user
 * picks options for each eye and the chosen lenses are posted back as a result. Constructor values
 * go into the arguments bundle and are read back lazily, and the presenter is built from the
 * assortments group. onViewCreated builds the adapter before binding views, and onActivityCreated
 * then resets the presenter. Clicks from the header, the button and the list rows all reach
 * onClick and are passed to the presenter. Results, content-change notices and closing go through
 * the StackBottomSheetViewModel shared with the activity.
 */
package addtocart.contactlenses

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import addtocart.contactlenses.delegates.FooterDelegate
import addtocart.contactlenses.delegates.RecipeDelegate
import addtocart.contactlenses.delegates.SectionHeaderDelegate
import addtocart.contactlenses.delegates.SelectionDelegate
import addtocart.contactlenses.delegates.SpacerDelegate
import addtocart.contactlenses.delegates.ToggleDelegate
import app.adapter.AdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.api.AuthSession
import app.bottomsheet.StackBottomSheetViewModel
import app.ui.AnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.ui.sku.assortments.contactlenses.ContactLensesPresenter
import gr.vallarel.ui.sku.assortments.contactlenses.MyopiaHyperopiaToggle
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserSelection
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem
import javax.inject.Inject
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

class ContactLensesAddToCartFragment(
    addToCartSkuSource: AddToCartSource? = null,
    assortmentsGroup: AssortmentsGroup? = null,
) : HiltFragmentBase<AddToCartView, ContactLensesPresenter>(), View.OnClickListener, AddToCartView {
    init {
        // Kept in the arguments, which the system gives back to the fragment it makes again after
        // a configuration change or process death.
        arguments = bundleOf("add_to_cart_source" to addToCartSkuSource, "assortments_group" to assortmentsGroup)
    }

    /**
     * Read from the arguments on first use, not from the constructor parameter, so a fragment the
     * system recreates with no parameters still finds the value; null when none was stored.
     */
    private val addToCartSkuSource: AddToCartSource? by lazy {
        BundleCompat.getParcelable(requireArguments(), "add_to_cart_source", AddToCartSource::class.java)
    }

    private val assortmentsGroup: AssortmentsGroup? by lazy {
        BundleCompat.getParcelable(requireArguments(), "assortments_group", AssortmentsGroup::class.java)
    }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var authSession: AuthSession

    /**
     * Scoped to the activity, so the same instance is reached by the bottom sheet stack that hosts
     * this fragment.
     */
    private val viewModel by activityViewModels<StackBottomSheetViewModel>()
    /**
     * Set in onViewCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var assortmentsDisplayItemAdapter: ItemListAdapter<AssortmentsDisplayItem>
    private lateinit var screenTitle: TextView
    private lateinit var addToCartButton: Button

    /**
     * With no group in the arguments, the presenter gets an empty group instead of null.
     */
    override fun createPresenter() = ContactLensesPresenter(assortmentsGroup ?: AssortmentsGroup(emptyList()))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bindViews, which hands this adapter to the RecyclerView; reversing the
        // two would read the lateinit field before it is set.
        assortmentsDisplayItemAdapter = buildAdapter()
        bindViews(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_contact_lenses_add_to_cart, container, false)

    override fun reportMetaCount(meta: Meta) {
        super<HiltFragmentBase>.reportMetaCount(meta)
    }

    /**
     * Resets the presenter; it is also called from onActivityCreated.
     */
    override fun hideEmptyState() {
        presenter.reset()
    }

    override fun setData(data: List<AssortmentsDisplayItem>) {
        assortmentsDisplayItemAdapter.setItems(data)
        // The whole list is replaced, so every row is rebound.
        assortmentsDisplayItemAdapter.notifyDataSetChanged()
        // Posted to run 125 ms later, after this call returns, so the sheet is told about the
        // change only after the adapter update has been dispatched.
        requireView().postDelayed({ viewModel.notifyContentChanged() }, 125)
    }

    override fun refreshItem(displayItem: AssortmentsDisplayItem) {
        // Drops focus from whatever view holds it, so an input inside the row is not left focused
        // while the row is rebound.
        requireView().findFocus()?.clearFocus()
        val items = assortmentsDisplayItemAdapter.items
        // Matches by equals. The item must already be in the list: if it is not, index is -1 and
        // removeAt throws.
        val index = items.indexOf(displayItem)
        items.removeAt(index)
        items.add(index, displayItem)
        // Swapping in place keeps the position, so only that row is redrawn; for example, an item
        // at index 3 rebinds row 3 alone.
        assortmentsDisplayItemAdapter.notifyItemChanged(index)
    }

    override fun setScreenTitle(title: String) {
        screenTitle.text = title
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideEmptyState()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the screen logs it again.
        analyticsLogger.logScreen("sku/add_to_cart/assortments", requireActivity())
    }

    /**
     * Each number is a view type mapped to the delegate that draws it, and the fragment, a
     * View.OnClickListener, is passed to the builder as well.
     */
    private fun buildAdapter(): SectionedItemAdapter<AssortmentsDisplayItem> =
        SectionedItemAdapter.SectionedAdapterBuilder.createDefault<AssortmentsDisplayItem>(
            requireContext(),
            this,
        )
            .addFactoryDelegate(0, Companion::createSectionHeaderDelegate)
            .addFactoryDelegate(1, Companion::createSpacerDelegate)
            .addFactoryDelegate(2) { context, layoutInflater, itemClickListener ->
                createRecipeDelegate(this, context, layoutInflater, itemClickListener)
            }
            .addFactoryDelegate(3, Companion::createFooterDelegate)
            .addFactoryDelegate(4, Companion::createSelectionDelegate)
            .addFactoryDelegate(5, Companion::createToggleDelegate)
            .build()

    private fun bindViews(view: View) {
        // The back action is hidden; only close and add-to-cart get this fragment as their click
        // listener.
        view.findViewById<View>(R.id.sku_sizes_header_back_action)!!.apply {
            visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.sku_sizes_header_close_action)!!.apply {
            setOnClickListener(this@ContactLensesAddToCartFragment)
        }
        screenTitle = view.findViewById(R.id.sku_sizes_header_title)!!
        addToCartButton = view.findViewById<Button>(R.id.add_to_cart_button)!!.apply {
            setOnClickListener(this@ContactLensesAddToCartFragment)
        }
        view.findViewById<RecyclerView>(android.R.id.list)!!.apply {
            adapter = assortmentsDisplayItemAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The add button goes to presenter.refresh() rather than calling
            // addSelectedAssortments itself.
            R.id.add_to_cart_button -> presenter.refresh()
            R.id.contact_lenses_delete_recipe -> presenter.removeLeftEye()
            R.id.contact_lenses_add_second_recipe -> presenter.loadItems()
            R.id.contact_lenses_user_selected_option -> {
                // The tag holds the selection and the index of the chosen option.
                val pair = v.tag as Pair<*, *>
                val selection = pair.first as AssortmentUserSelection
                val optionIndex = pair.second as Int
                // optionIndex must lie within the bounds of options.
                presenter.onInputChanged(selection.key, selection.options[optionIndex])
            }

            R.id.myopia_hyperopia_toggle_hyperopia, R.id.myopia_hyperopia_toggle_myopia -> {
                // The toggle rows carry their MyopiaHyperopiaToggle value in the tag.
                presenter.onToggleChanged(v.tag as MyopiaHyperopiaToggle)
            }

            R.id.sku_sizes_header_close_action -> {
                analyticsLogger.logEvent("add_to_cart_close_click")
                // The source is passed even when it is null.
                viewModel.close(addToCartSkuSource)
            }
        }
    }

    override fun addSelectedAssortments(rightEye: List<Assortment>, leftEye: List<Assortment>) {
        // Nothing is logged or posted when both lists are empty; for example, right empty and left
        // with one lens still posts.
        if (rightEye.isNotEmpty() || leftEye.isNotEmpty()) {
            analyticsLogger.logEvent("add_to_cart_add_assortments_click")
            // With no source, the click is logged but no result is posted.
            addToCartSkuSource?.let {
                // The result carries the source and both eye lists under the key
                // "sku.add.to.cart".
                viewModel.postResult(
                    "sku.add.to.cart",
                    bundleOf(
                        "sku_source_result" to it,
                        "contact_lenses_selected_right" to rightEye,
                        "contact_lenses_selected_left" to leftEye,
                    ),
                )
            }
        }
    }

    override fun setAddToCartEnabled(enable: Boolean) {
        // addToCartButton is set in bindViews, so this call is only valid after onViewCreated.
        addToCartButton.isEnabled = enable
    }

    /**
     * Each factory takes (Context, LayoutInflater, OnClickListener), so a method reference fits
     * addFactoryDelegate directly; only the recipe delegate needs an extra argument.
     */
    companion object {
        private fun createSectionHeaderDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            itemClickListener: View.OnClickListener,
        ): AdapterDelegate<AssortmentsDisplayItem> = SectionHeaderDelegate(context, layoutInflater, itemClickListener)

        private fun createSpacerDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            itemClickListener: View.OnClickListener,
        ): AdapterDelegate<AssortmentsDisplayItem> = SpacerDelegate(context, layoutInflater, itemClickListener)

        private fun createRecipeDelegate(
            target: ContactLensesAddToCartFragment,
            context: Context,
            layoutInflater: LayoutInflater,
            itemClickListener: View.OnClickListener,
        ): AdapterDelegate<AssortmentsDisplayItem> {
            // The bound reference captures the presenter when this runs, during adapter building.
            return RecipeDelegate(context, layoutInflater, itemClickListener, target.presenter::onInputChanged)
        }

        private fun createFooterDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            itemClickListener: View.OnClickListener,
        ): AdapterDelegate<AssortmentsDisplayItem> = FooterDelegate(context, layoutInflater, itemClickListener)

        private fun createSelectionDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            itemClickListener: View.OnClickListener,
        ): AdapterDelegate<AssortmentsDisplayItem> = SelectionDelegate(context, layoutInflater, itemClickListener)

        private fun createToggleDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            itemClickListener: View.OnClickListener,
        ): AdapterDelegate<AssortmentsDisplayItem> = ToggleDelegate(context, layoutInflater, itemClickListener)
    }
}
