/*
 * Shows one page of sections inside the stacked bottom sheet, reading a title and a required
 * WebUrl from arguments set by newInstance. Once the view exists, it first watches the stack size
 * to toggle the back button, then wires the header buttons, and then embeds a SectionsFragment for
 * the URL as a child fragment. The view model is scoped to the activity, so it is shared with the
 * sheet host, and closing or popping acts on the whole stack.
 */
package sections.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import app.bottomsheet.StackBottomSheetViewModel
import app.fragment.viewBinding

import app.ui.binding.StackSectionsSheetBinding as FragmentStackSectionsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetFragment

import gr.vallarel.ui.listing.NoListingHeader
import gr.vallarel.ui.sections.SectionsFragment
import gr.vallarel.ui.sections.source.SectionSource

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Bottom sheet that displays a sections modal.
 */
class SectionsBottomSheetFragment : BaseBottomSheetFragment() {

    private val binding by viewBinding(FragmentStackSectionsBottomSheetBinding::bind)
    private val viewModel by activityViewModels<StackBottomSheetViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentStackSectionsBottomSheetBinding.inflate(layoutInflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBackStack()
        bindViews()
        loadSections()
    }

    private fun bindViews() {
        binding.title.text = arguments?.getString("title")
        // The close button closes the stack through the view model, while the back button only
        // requests a pop of the top page.
        binding.closeButton.setOnClickListener(::onBackClicked)
        binding.backButton.setOnClickListener(::onCloseClicked)
    }

    private fun onBackClicked(close : View) {
        viewModel.close()
    }

    private fun onCloseClicked(close : View) {
        viewModel.requestPop()
    }

    private fun observeBackStack() {
        viewModel.backStackSize.observe(viewLifecycleOwner) { backstackSize ->
            with(binding.backButton) {
                // The back button appears only when a page lies beneath this one: a size of 2
                // shows it and a size of 1 hides it. INVISIBLE keeps its layout space.
                visibility = if (backstackSize > 1) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Load sections to this bottom sheet.
     */
    private fun loadSections() {
        // A missing or wrongly typed "url" argument fails fast here, because there is nothing to
        // load.
        val url = BundleCompat.getParcelable(requireArguments(), "url", WebUrl::class.java)
            ?: throw IllegalStateException("WebUrl is required to open a sections modal")

        // Using replace rather than add keeps a single SectionsFragment in the container when the
        // view is recreated.
        childFragmentManager.beginTransaction().apply {
            replace(
                binding.fragmentContainer.id,
                SectionsFragment.newInstance(
                    bundleOf(
                        "sections_data_source" to SectionSource.Agnostic(url),
                        "listing_header_configuration" to NoListingHeader,
                        "key_sections_should_wrap_content" to false
                    )
                ),
                SectionsFragment::class.java.name
            )
        }.commit()
    }

    companion object {
        /**
         * Both keys are read back in bindViews and loadSections. The title may be null, which
         * leaves the header text empty.
         */
        fun newInstance(title: String?, url: WebUrl) =
            SectionsBottomSheetFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "url" to url
                )
            }
    }
}
