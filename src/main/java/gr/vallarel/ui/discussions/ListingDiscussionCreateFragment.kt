/*
 * Shows a form for writing a new listing discussion question or editing one, chosen by the action
 * type in the arguments. Once the view exists, listeners are attached, the presenter is asked for
 * the form of that type, and the activity-scoped discussions model receives the screen title, a
 * false show state and the CREATE section. Publishing hands the trimmed title and body to the
 * presenter, and addQuestion and editQuestion forward them with the shared comment id. After a
 * save, onQuestionSaved hands the comment and action to the comments model, navigates back and
 * flags comments for reload.
 */
package gr.vallarel.ui.discussions

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import api.ListingCommentApi
import app.fragment.bundleOf
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.CreateQuestionBinding
import app.view.ktx.resetSystemBars
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.listing.discussion.ListingDiscussionCreatePresenter
import app.listing.discussion.ListingDiscussionCreateView
import comments.CommentsLogger
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.listing.comments.EditableState
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import ui.pagination.SnackbarWrapper
import app.fragment.viewBinding

class ListingDiscussionCreateFragment :
  HiltMvpFragment<ListingDiscussionCreateView, ListingDiscussionCreatePresenter>(),
  ListingDiscussionCreateView,
  View.OnClickListener {

  /**
   * Used only by createPresenter, which takes its API instance from this provider when it runs.
   */
  @Inject
  lateinit var dataSourceProvider: Provider<ListingCommentApi>

  @Inject
  lateinit var commentsLogger: CommentsLogger

  private val binding by viewBinding(CreateQuestionBinding::bind)

  /**
   * Activity-scoped, so the title, section and comment id are shared with other fragments of the
   * same activity and outlive this one.
   */
  private val viewModel by activityViewModels<ListingDiscussionsViewModel>()

  /**
   * Also activity-scoped, so the saved comment and reload flag left here by onQuestionSaved remain
   * after this fragment is gone.
   */
  private val commentViewModel by activityViewModels<ListingCommentsViewModel>()

  private val actionType: ListingDiscussionActionType by lazy {
    // Read once on first use. A missing or differently typed argument makes the cast throw, so the
    // fragment must be built through newInstance.
    requireArguments().get(ARG_COMMENT_TYPE) as ListingDiscussionActionType
  }

  // Read from the arguments on every access.
  private val tooltip: TooltipData?
    get() = requireArguments().getParcelable(ARG_TOOLTIP)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = Slide(Gravity.RIGHT)
    exitTransition = Slide(Gravity.LEFT)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_listing_discussion_add_comment, container, false)

  override fun onPause() {
    super.onPause()
    hideKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Listeners are attached before hideEmptyState asks the presenter for the form, so text set
    // later through showEditableState already updates the publish button and the character count.
    setUpViews()
    hideEmptyState()
    configureViewModel()
  }

  override fun createPresenter() =
    ListingDiscussionCreatePresenter(dataSourceProvider.get())

  override fun showError(message: String) {
    // The error background is always applied, but the caption shows only for non-blank text, so an
    // empty message leaves a red border with no caption.
    binding.titleInput.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.listing_discussions_input_error_background)
    with(binding.titleValidationError) {
      text = message
      isVisible = !message.isNullOrBlank()
    }
  }

  override fun hideLoading() {
    binding.titleInput.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.listing_discussions_input_background)
    binding.titleValidationError.isVisible = false
  }

  override fun setSubmitText(textRes: Int) {
    binding.publishControls.publishButton.text = getText(textRes)
  }

  override fun enableSubmit() {
    // Clears both fields. Setting the title fires the text watcher, which disables publishing and
    // resets the count to 0.
    binding.titleInput.text = Editable.Factory.getInstance().newEditable("")
    binding.descriptionInput.text = Editable.Factory.getInstance().newEditable("")
  }

  override fun getScreenTitle(): String {
    // Only EditQuestion gets the edit title. Every other action type gets the add title.
    return if (actionType is ListingDiscussionActionType.EditQuestion) {
      requireContext().getString(R.string.listing_discussion_edit_question_title)
    } else {
      requireContext().getString(R.string.listing_discussion_add_question_title)
    }
  }

  override fun reportMetaCount(meta: Meta?) {
  }

  /** The form shows no list: the question it saves goes back through onQuestionSaved. */
  override fun setData(data: ListingDiscussionItem) {
  }

  override fun onQuestionSaved(comment: ListingComment, message: String, action: ListingDiscussionActionType) {
    // A blank message skips the snackbar entirely.
    if (message.isNotBlank()) {
      SnackbarWrapper.makeWithText(requireView(), message)
        .setBackgroundColorRes(R.color.green)
        .setTextStyle(R.style.SkzTextAppearance_Body_Inverse)
        .dismiss()
    }
    // The comment and action go to the activity-scoped model before the back press. The reload
    // flag is set afterwards, and it is still stored because that model outlives this fragment.
    commentViewModel.postCommentAction(comment to action)
    requireActivity().onBackPressed()
    commentViewModel.setReloadComments(true)
  }

  override fun hideEmptyState() {
    presenter.showActionForm(requireArguments().get(ARG_COMMENT_TYPE) as ListingDiscussionActionType)
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.question_hint_button -> {
        // Logged on every hint tap, even when there is no tooltip to show.
        commentsLogger.logSeeGuide()
        tooltip?.let { data ->
          hideKeyboard()
          // The bottom sheet is built from the tooltip's title and content and hosted by the child
          // fragment manager.
          TextBottomSheetFragment.newInstance(
            TextContentBottomSheetDetails(
              TextContentBottomSheetDetails.TextHeader(data.title),
              TextContentBottomSheetDetails.ContentWithLinksWrapper(data.content)
            )
          ).show(childFragmentManager, "")
        }
      }

      R.id.question_publish_button -> {
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed before
        // the presenter finishes.
        viewLifecycleOwner.lifecycleScope.launch {
          // Both fields are trimmed, so "  Hi  " is submitted as "Hi".
          val title = binding.titleInput.text.trim().toString()
          val body = binding.descriptionInput.text.trim().toString()
          hideKeyboard()
          presenter.submitAction(title, body, actionType)
        }
      }
    }
  }

  override fun setTitleText(textRes: Int) {
    binding.title.text = getText(textRes)
  }

  override fun showEditableState(state: EditableState) {
    // Prefills both fields. The title passes through the watcher, which enables publishing when it
    // is not blank.
    binding.titleInput.text = Editable.Factory.getInstance().newEditable(state.title)
    binding.descriptionInput.text = Editable.Factory.getInstance().newEditable(state.body)
  }

  override fun addQuestion(title: String, body: String) {
    commentsLogger.logAddQuestion()
    viewLifecycleOwner.lifecycleScope.launch {
      // The comment id comes from the shared discussions model, not from this fragment's
      // arguments.
      presenter.postQuestion(title, body, viewModel.commentId)
    }
  }

  override fun editQuestion(question: ListingComment, title: String, body: String) {
    commentsLogger.logSubmitEdit()
    viewLifecycleOwner.lifecycleScope.launch {
      presenter.editQuestion(question, title, body, viewModel.commentId)
    }
  }

  private fun updateHintVisibility() {
    // The hint button appears only when newInstance received a tooltip.
    binding.publishControls.hintButton.isVisible = tooltip != null
  }

  private fun hideKeyboard() {
    binding.titleInput.resetSystemBars()
  }

  private fun setUpViews() {
    binding.publishControls.run {
      publishButton.setOnClickListener(this@ListingDiscussionCreateFragment)
      hintButton.setOnClickListener(this@ListingDiscussionCreateFragment)
    }
    // Keeps the publish button and the character counter in step with the title on every change.
    binding.titleInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Whitespace-only titles keep publishing disabled.
        binding.publishControls.publishButton.isEnabled = !s.isNullOrBlank()
        // Counts trimmed characters, so "  Hi  " shows 2 against the maximum from the integer
        // resource.
        binding.titleCharCount.text = getString(
          R.string.listing_discussion_title_char_count,
          (s?.trim()?.length ?: 0),
          resources.getInteger(R.integer.listing_discussions_question_title_max_length)
        )
      }

      override fun afterTextChanged(s: Editable) = Unit
    })
    updateHintVisibility()
  }

  private fun configureViewModel() {
    viewModel.setTitleState(getScreenTitle())
    viewModel.setShowState(false)
    viewModel.setTypeState(ListingDiscussionsViewModel.Section.CREATE)
  }

  companion object {
    private const val ARG_COMMENT_TYPE = "arg_comment_type"
    private const val ARG_TOOLTIP = "arg_tooltip"

    /**
     * The tooltip may be null. The hint button then stays hidden, and hint taps would only log.
     */
    fun newInstance(type: ListingDiscussionActionType, tooltip: TooltipData?): ListingDiscussionCreateFragment {
      val fragment = ListingDiscussionCreateFragment()
      fragment.arguments = bundleOf {
        it.put(ARG_COMMENT_TYPE, type)
        it.put(ARG_TOOLTIP, tooltip)
      }
      return fragment
    }
  }
}
