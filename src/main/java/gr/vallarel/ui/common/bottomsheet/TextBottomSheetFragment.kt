package gr.vallarel.ui.common.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import app.fragment.buildBundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import app.view.ktx.loadUrl
import app.view.ktx.setTextWithUrls
import app.navigation.dispatch
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.screen.base.BottomNavigationViewModel
import app.screen.base.ShowCheckoutAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToWebView
import app.domain.util.isNonBlank

/**
 * A fragment for displaying a bottom sheet with text content, optional header, and optional button.
 *
 * This fragment supports:
 * - Header with optional icon and title
 * - Main content area with text supporting URL links and optional icon
 * - Optional call-to-action button
 * - Click to dismiss functionality
 * - Proper handling of blank/empty fields
 */
internal class TextBottomSheetFragment :
    HiltBottomSheetDialogFragment(),
    View.OnClickListener {

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    private lateinit var agent: ActionDispatcher

    private val viewModel: BottomNavigationViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Configure the sheet's behavior once the dialog is shown
            setOnShowListener {
                // The cast holds because the listener is attached to the dialog built by the
                // superclass, which is a BottomSheetDialog here.
                val dialog = this as BottomSheetDialog
                val behavior = dialog.behavior
                behavior.skipCollapsed = true
                behavior.state = 3
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.text_bottom_sheet, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The dispatcher is created before binding because link clicks in the content text
        // dispatch through it.
        agent = agentFactory.createDispatcher()

        bindContent(view)

        // A tap anywhere on the root view dismisses the sheet through onClick.
        view.setOnClickListener(this)
    }

    private fun bindContent(view: View) {
        // Missing or null arguments leave every view as inflated in the layout, since nothing
        // below runs.
        val detail = requireArguments().getParcelable<TextContentBottomSheetDetails>(KEY_DETAILS) ?: return

        /**
         * Displays the header details as long as header title is present.
         * View found by [R.id.bottom_sheet_header_with_drag_group] is hidden and
         * shown together from header title, hence we hide group as soon a we find out that
         * header title is missing.
         */
        view
            .requireViewById<Group>(R.id.bottom_sheet_header_with_drag_group)
            .apply {
                // Only a null title hides the header group, so an empty title still shows an empty
                // header.
                if (detail.header.title == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    view.requireViewById<TextView>(R.id.bottom_sheet_header_with_drag_title).text = detail.header.title
                }
            }

        /**
         * Displays the small icon as long as th url is present.
         * View found by [R.id.bottom_sheet_icon_group] is hidden and
         * shown together from url.
         */
        view
            .requireViewById<Group>(R.id.bottom_sheet_icon_group)
            .apply {
                // The small icon group is hidden only for a null URL, independently of the header
                // title.
                if (detail.header.icon == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    view
                        .requireViewById<ImageView>(R.id.bottom_sheet_icon)
                        .loadUrl(detail.header.icon?.url)
                }
            }

        /**
         * Displays the main icon as long as th url is present.
         * View found by [R.id.bottom_sheet_icon_full] is hidden and
         * shown together from url.
         */
        view.requireViewById<ImageView>(R.id.bottom_sheet_icon_full).apply {
            // A null image URL hides the view, yet loadUrl still receives the null value.
            visibility = if (detail.content.image != null) View.VISIBLE else View.GONE
            loadUrl(detail.content.image?.url)
        }

        /**
         * Displays the content text as well as the
         * click handling for url link spans
         */
        view
            .requireViewById<TextView>(R.id.bottom_sheet_text_content)
            .apply {
                // Link taps whose URL fails WebUrl.parse are dropped without navigation.
                setTextWithUrls(detail.content.content) { url ->
                    WebUrl.parse(url)?.let { webUrl ->
                        dispatch(agent, GoToWebView(webUrl))
                    }
                }
                // Without the LinkMovementMethod the link spans render but do not react to taps,
                // so it is set only when the content reports links.
                if (detail.content.handleLinks) {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

        /**
         * Displays the call to action button
         * as long as text is present.
         * View found by [R.id.bottom_sheet_button] is hidden and
         * shown together from text.
         */
        view
            .requireViewById<Button>(R.id.bottom_sheet_button)
            .apply {
                // A null, empty or whitespace-only button text hides the button, so no checkout
                // event can be posted.
                if (detail.content.buttonText.isNonBlank()) {
                    visibility = View.VISIBLE
                    text = detail.content.buttonText
                    setOnClickListener {
                        // The event goes to the activity-scoped view model before dismissing, so
                        // it still reaches the activity after this fragment is gone.
                        viewModel.postEvent(ShowCheckoutAction)
                        dismiss()
                    }
                } else {
                    visibility = View.GONE
                }
            }
    }

    companion object {
        /**
         * Key under which newInstance stores the details and bindContent reads them back.
         */
        private const val KEY_DETAILS = "arg_details"

        /**
         * Creates a new instance of [TextBottomSheetFragment] with the given details.
         *
         * @param details the content to display in the bottom sheet
         * @return A new instance of [TextBottomSheetFragment]
         */
        fun newInstance(details: TextContentBottomSheetDetails): TextBottomSheetFragment =
            TextBottomSheetFragment().apply {
                // Details travel in the arguments bundle so they survive the fragment being
                // recreated by the system.
                arguments =
                    buildBundle { b ->
                        b.putParcelable(KEY_DETAILS, details)
                    }
            }
    }
}
