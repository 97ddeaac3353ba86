/*
 * Shows a bottom sheet for a BottomDetails value passed in its arguments. The companion show()
 * stores that value under "bottom_details", and both onCreateDialog and onViewCreated read it back
 * from there. onViewCreated binds the header style, the action area, the description or list
 * header, and then the checklist. The action area either posts AddPlus or AddMonthlyPlus to the
 * activity-scoped view model and closes, or routes the "show more" tap through onClick. onClick
 * then picks a route, a web page or a help-center article from the tag stored on that view.
 */
package gr.vallarel.ui.common.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.adapter.SectionedItemAdapter
import app.api.ApiException
import app.bottomsheet.HiltPresenterBottomSheet
import app.bottomsheet.BottomDetailAdapter
import app.screen.base.DataView
import presenter.BasePresenter
import app.bottomsheet.DetailItemType
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.BottomDetailsBinding
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.fragment.viewBinding
import gr.vallarel.ui.common.StringValueHolder
import helpcenter.HelpCenter
import helpcenter.HelpCenterRequest
import javax.inject.Inject
import navigation.dispatch
import app.screen.base.AddMonthlyPlus
import app.screen.base.AddPlus
import app.screen.base.BottomNavigationViewModel
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey
import app.domain.util.isNonBlank
import helpcenter.HelpCenterType
import app.view.ktx.loadUrl
import app.view.ktx.setTextWithUrls

class BottomDetailsBottomSheet :
    HiltPresenterBottomSheet<DataView<ProSellerInfo>, BasePresenter<DataView<ProSellerInfo>>, ProSellerInfo>() {

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Created in onViewCreated and used only by onClick, so it exists only once the view has been
     * set up.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var helpCenter: HelpCenter

    /**
     * Prefix for a relative link stored in the show-more tag; onClick appends the tag directly,
     * with no separator added.
     */
    @Inject
    lateinit var baseUrlWeb: String

    /**
     * Set at the start of onViewCreated; every bind method and onClick read it, so none of them
     * may run before that.
     */
    private lateinit var bottomDetails: BottomDetails

    /**
     * Shared with the hosting activity, so AddPlus and AddMonthlyPlus outlive this sheet once it
     * is dismissed.
     */
    private val viewModel: BottomNavigationViewModel by activityViewModels()
    private val binding by viewBinding(BottomDetailsBinding::bind)

    /** The sheet only shows its arguments: a presenter without requests. */
    override fun createPresenter() = object : BasePresenter<DataView<ProSellerInfo>>() {}

    override fun getTheme() = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Details built with setFullyExpanded open the sheet fully expanded once it is shown.
            if (arguments?.getParcelable<BottomDetails>("bottom_details")?.isFullyExpanded == true) {
                setOnShowListener {
                    (this as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_details_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any binding, so a click that arrives later always finds it initialised.
        agent = agentFactory.createDispatcher()

        // With no arguments, or when show() was given null, a default builder result is used
        // instead of failing.
        bottomDetails = arguments?.getParcelable<BottomDetails>("bottom_details")
            ?: BottomDetails.BottomDetailsBuilder().updateType().build()

        // Header style runs first; bindHeader later only changes the list header's text,
        // visibility and margin.
        bindHeaderStyle()
        bindActions()

        // A description hides the list header here, but bindHeader runs next and reverses that
        // when checkListHeader is non-blank. When both are set, the list header is shown and the
        // description hidden.
        if (bottomDetails.description.isNonBlank()) {
            binding.description.text = bottomDetails.description
            binding.description.isVisible = true
            binding.listHeader.isVisible = false
        }
        bindHeader()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Adds the default_margin_3 spacing after the last list row.
        binding.list.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_3),
                EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(true)
            )
        )
        // Each checklist string becomes one StringValueHolder row, drawn by BottomDetailAdapter in
        // the sheet's type, so TITLE, ICON and COMBINED rows can differ.
        binding.list.adapter = SectionedItemAdapter.SectionedAdapterBuilder
            .createWithClass(context, this, StringValueHolder::class.java)
            .setDefaultDelegate(BottomDetailAdapter(requireContext(), layoutInflater, null, bottomDetails.type))
            .addItems(bottomDetails.checkList!!.map(::StringValueHolder).toList())
            .build()
    }

    private fun bindHeader() {
        if (bottomDetails.checkListHeader.isNonBlank()) {
            binding.listHeader.setTextWithUrls(bottomDetails.checkListHeader)
            binding.listHeader.isVisible = true
            binding.description.isVisible = false
        }

        if (bottomDetails.type == DetailItemType.COMBINED) {
            // The layout params are changed in place: only the top margin changes, to
            // default_margin_0, and the other three margins are kept.
            val layoutParams = binding.listHeader.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                this.resources.getDimensionPixelSize(R.dimen.default_margin_0),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
        }
    }

    /**
     * The branches are checked in order and only the first match applies. Button text takes
     * precedence over every link or article option, and the two link branches leave the show-more
     * view's visibility as the layout sets it.
     */
    private fun bindActions() {
        if (bottomDetails.hasButtonText() || bottomDetails.hasSecondaryButtonText()) {
            // Buttons replace the show-more link, and the divider separates them from the list.
            binding.showMoreAction.isVisible = false
            binding.bottomDivider.isVisible = true
            binding.secondaryActionButton.isVisible = bottomDetails.hasSecondaryButtonText()
            binding.secondaryActionButton.text = bottomDetails.secondaryButtonText
            // The secondary button posts AddMonthlyPlus and the primary posts AddPlus
            // to the activity-scoped view model, then the sheet closes.
            binding.secondaryActionButton.setOnClickListener {
                viewModel.postEvent(AddMonthlyPlus)
                dismiss()
            }
            binding.actionButton.isVisible = bottomDetails.hasButtonText()
            binding.actionButton.text = bottomDetails.buttonText
            binding.actionButton.setOnClickListener {
                viewModel.postEvent(AddPlus)
                dismiss()
            }
        } else if (bottomDetails.isBare()) {
            binding.showMoreAction.isVisible = false
        } else if (bottomDetails.hasHelpCenterArticleOnly()) {
            // No tag is set in this branch, so onClick falls through to its help-center case for
            // this view.
            binding.showMoreAction.isVisible = true
            binding.showMoreAction.setOnClickListener(this)
        } else if (bottomDetails.hasLinkWithText()) {
            binding.showMoreText.text = bottomDetails.linkText
            // The tag carries the target to onClick: a String here, a RouteKey in the next branch.
            binding.showMoreAction.tag = bottomDetails.linkUrl
            binding.showMoreAction.setOnClickListener(this)
        } else if (bottomDetails.hasLinkRoute()) {
            binding.showMoreText.text = bottomDetails.linkText
            binding.showMoreAction.tag = bottomDetails.linkRouteKey
            binding.showMoreAction.setOnClickListener(this)
        }
    }

    private fun bindHeaderStyle() {
        when (bottomDetails.type) {
            // TITLE shows only the header text.
            DetailItemType.TITLE -> {
                binding.headerText.isVisible = true
                binding.headerIcon.isVisible = false
                binding.headerTextDivider.isVisible = false
                binding.headerText.setTextWithUrls(bottomDetails.header)
            }
            // ICON shows only the icon and does not load an image for it in this branch.
            DetailItemType.ICON -> {
                binding.headerText.isVisible = false
                binding.headerIcon.isVisible = true
                binding.headerTextDivider.isVisible = false

            }
            // COMBINED shows text and icon, makes the icon a square of
            // bottom_sheet_header_icon_dimen per side and loads it from icon.url.
            DetailItemType.COMBINED -> {
                binding.headerText.isVisible = true
                binding.headerIcon.isVisible = true
                binding.headerIcon.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_header_icon_dimen)
                binding.headerIcon.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_header_icon_dimen)
                binding.headerDivider.isVisible = false
                binding.headerText.setTextWithUrls(bottomDetails.header)
                binding.headerIcon.loadUrl(bottomDetails.icon?.url)
            }
            // EMPTY leaves every header view as the layout defines it.
            DetailItemType.EMPTY -> {
                // Do nothing
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.bottom_details_show_more_action -> {
                // The tag's type picks the action. With tag "help/fees", the page opened is
                // baseUrlWeb followed directly by "help/fees". If WebUrl.parse returns null, the
                // tap does nothing.
                if (view.tag is RouteKey) dispatch(this, agent, view.tag as RouteKey)
                else if (view.tag is String) {
                    val webUrl = WebUrl.parse("$baseUrlWeb${view.tag}")
                    if (webUrl != null) dispatch(this, agent, GoToWebView(url = webUrl))
                } else {
                    // Reached when the tag is neither a RouteKey nor a String, for example the
                    // untagged view set up by the help-center-only branch; the request holds
                    // exactly one article id.
                    helpCenter.openArticle(
                        requireActivity(), HelpCenterRequest(
                            HelpCenterType.ARTICLE,
                            listOf(bottomDetails.helpCenterArticleId)
                        )
                    )
                }
            }
        }
        // Do not dismiss this bottom sheet.
    }

    /**
     * The presenter makes no requests, so no API error is expected to reach the sheet.
     */
    override fun showError(error: ApiException?) {
        // do nothing
    }

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager, data: BottomDetails?) {
            val sheetDialog = BottomDetailsBottomSheet()
            val b = Bundle()
            b.putParcelable("bottom_details", data)
            sheetDialog.arguments = b
            sheetDialog.show(fragmentManager, "bottom_details_tag")
        }
    }
}
