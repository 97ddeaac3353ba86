/*
 * Drives a comment thread screen. UI actions arrive through execute, which launches coroutines in
 * viewModelScope that call the comment API, merge the results into the tree through
 * CommentsTreeUpdater and publish a new CommentsState on state. Navigation and count changes go
 * out once on effects instead. OpenComments must come before any other action, because initialize
 * fills the lateinit section, id, user and tree updater that every request reads. The isSubmitting
 * flag of the current state is carried into each new state and gates votes, deletes and reply
 * toggling.
 */
package app.comments.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ActionFetchApi
import api.SocialCommentApi
import app.domain.util.orNullIfBlank
import app.request.CommentUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToPublicProfile
import social.comments.CommentLoadState
import social.comments.CommentUiItem
import social.comments.toCommentUiItem

internal class BrireTorViewModel(
    private val brireTorDataSource: SocialCommentApi,
    private val urlToActionDataSource: ActionFetchApi,
    private val isDarkThemeEnabled: () -> Boolean,
) : ViewModel() {

    /**
     * Holds a blank avatar until the first load replaces this state.
     */
    private val stateFlow = MutableStateFlow<CommentsState>(EmptyState(""))
    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is lost, and emit
     * suspends until the active collectors have taken it.
     */
    private val effectChannel = MutableSharedFlow<ScreenAction>()

    val effects: SharedFlow<ScreenAction> = effectChannel.asSharedFlow()
    val state: StateFlow<CommentsState> = stateFlow.asStateFlow()

    private lateinit var commentableSection: String
    private lateinit var commentableId: String
    private lateinit var currentUser: User
    private lateinit var handler: CommentsTreeUpdater

    /**
     * Runs again on every OpenComments, so reopening starts over with a fresh tree updater.
     */
    fun initialize(action: OpenComments) {
        commentableSection = action.commentableSection
        commentableId = action.commentableId
        currentUser = action.currentUser
        handler = CommentsTreeUpdater()
    }

    /**
     * Branches either change state at once or launch a coroutine, so several requests can run
     * together and the one that finishes last writes the final state.
     */
    fun execute(action: CommentAction) {
        when (action) {
            is OpenComments -> {
                initialize(action)
                executeRequest { loadComments(isLoggedIn = action.isLoggedIn) }
            }
            is ToggleVote -> runIfLoggedIn { runVoteAction(action) }
            is CommentSelected -> runIfLoggedIn { runDeleteAction(action) }
            is ShowReplies -> runIfLoggedIn { toggleReplies(action) }
            is EditComment -> executeRequest { loadReplies(parentComment = action.parentComment) }
            is ReplyTo -> executeRequest { loadReplies(parentComment = action.parentComment, loadMore = true) }
            is DraftReply -> {
                // The reply goes under the comment currently selected in the loaded state
                (stateFlow.value as? CommentsLoaded)?.let { action.parentComment = it.replyToParent }
                // postComment reads parentComment when it runs, so the assignment above must
                // happen before this launch.
                executeRequest { postComment(action) }
            }
            // Keeps the comments, count, avatar and isSubmitting, but passes null where
            // toggleReplies passes the chosen parent. Outside CommentsLoaded this does nothing.
            CancelReply -> {
                (stateFlow.value as? CommentsLoaded).let {
                    if (it != null) {
                        stateFlow.value = CommentsLoaded(it.comments, it.totalCount, it.currentUserAvatar, null).apply {
                            isSubmitting = it.isSubmitting
                        }
                    }
                }
            }
            is OpenProfile ->
                viewModelScope.launch {
                    // A null or blank uuid emits nothing.
                    action.authorUuid.orNullIfBlank()?.run {
                        effectChannel.emit(ExecuteAction(GoToPublicProfile(this)))
                    }
                }
            is OpenUrl -> WebUrl.parse(action.url)?.let { handleUrlClick(it) }
            // Login only closes the screen through the same effect that blocked actions use.
            Login -> promptLogin()
        }
    }

    /**
     * The coroutine is cancelled when the ViewModel is cleared.
     */
    private fun executeRequest(request: suspend () -> Unit) {
        viewModelScope.launch { request() }
    }

    /**
     * The block runs only when the current state's isSubmitting is true. Otherwise CloseScreen is
     * emitted and the action is dropped.
     */
    private fun runIfLoggedIn(block: () -> Unit) {
        if (stateFlow.value.isSubmitting)
            block()
        else
            promptLogin()
    }

    private fun runVoteAction(action: ToggleVote) {
        executeRequest { voteOrUnVoteComment(action) }
    }

    private fun runDeleteAction(action: CommentSelected) {
        executeRequest { deleteComment(action) }
    }

    /**
     * Republishes the loaded state with this comment as the chosen parent. Replies are loaded with
     * autoExpand false, so a fetch attaches them to the tree without publishing a new state.
     */
    private fun toggleReplies(action: ShowReplies) {
        (stateFlow.value as? CommentsLoaded)?.let {
            stateFlow.value = CommentsLoaded(
                it.comments,
                it.totalCount,
                it.currentUserAvatar,
                action.parentComment,
            ).apply {
                isSubmitting = it.isSubmitting
            }
            if (action.parentComment.canExpand) executeRequest {
                loadReplies(
                    parentComment = action.parentComment,
                    autoExpand = false,
                )
            }
        }
    }

    private fun getCurrentComments(): List<CommentUiItem>? {
        return (stateFlow.value as? CommentsLoaded)?.comments
    }

    /**
     * Shows LoadingState first, with isSubmitting left at its default. On success the isLoggedIn
     * passed in becomes the flag.
     */
    private suspend fun loadComments(isLoggedIn: Boolean) {
        stateFlow.emit(LoadingState(getCurrentUserAvatarUrl()).apply { isLoading = true })
        brireTorDataSource.fetchBrireTor(buildCommentsQuery())
            .apply {
                when (this) {
                    is Success -> {
                        val comments = value.map { it.toCommentUiItem(currentUser.uuid) }
                        if (comments.isNotEmpty()) {
                            // Only the last top-level comment gets isLoadingMore.
                            comments.last().isLoadingMore = true
                            handler.toResult(comments).apply {
                                // Comments flagged isPreExpanded get isCollapsed = true, the same
                                // value loadReplies gives a parent when autoExpand is true.
                                this.comments.filter { it.isPreExpanded }.forEach { comment ->
                                    comment.isCollapsed = true
                                }
                                updateState(result = this, isLoggedIn = isLoggedIn)
                            }
                        } else {
                            // An empty result shows EmptyState instead of an empty CommentsLoaded,
                            // so later tree actions find no comments.
                            stateFlow.emit(EmptyState(getCurrentUserAvatarUrl()).apply { isSubmitting = isLoggedIn })
                        }
                    }
                    is Failure -> showError(this.error.message)
                }
            }
    }

    private suspend fun loadReplies(
        parentComment: CommentUiItem,
        autoExpand: Boolean = true,
        loadMore: Boolean = false,
    ) {
        // Does nothing unless the state is CommentsLoaded.
        val current = getCurrentComments() ?: return
        if (!loadMore) {
            // Unless loadMore is set, handler.toggleReplies is tried first. A non-null result is
            // published and no request is made.
            handler.toggleReplies(parentComment, current)?.let {
                updateState(result = it, isLoggedIn = null)
                return
            }
        }
        brireTorDataSource.fetchBrireTor(buildCommentsQuery(parentComment.id))
            .apply {
                when (this) {
                    is Success -> {
                        // With autoExpand false, the parent's isCollapsed becomes false.
                        parentComment.isCollapsed = autoExpand
                        val comments = value.map { it.toCommentUiItem(currentUser.uuid) }
                        if (loadMore) {
                            // The existing replies are cleared, so the fetched list replaces them
                            // instead of being added after them.
                            parentComment.replies.clear()
                            parentComment.loadState = CommentLoadState.LOADED_MORE_COMPLETED
                        }
                        handler.attachReplies(
                            repliesList = comments,
                            parentCommentId = parentComment.id,
                            existingComments = current,
                        ).run {
                            // With autoExpand false the tree has still changed in place, but it
                            // only appears on screen with the next published state.
                            if (autoExpand) updateState(
                                result = handler.toResult(this),
                                isLoggedIn = null,
                            )
                        }
                    }
                    is Failure -> showError(this.error.message)
                }
            }
    }

    /**
     * Blank bodies, whether empty or only whitespace, are dropped without a request. A null parent
     * posts a top-level comment with no parentId.
     */
    private suspend fun postComment(action: DraftReply) {
        if (action.body.isBlank()) return
        val parent = action.parentComment
        brireTorDataSource.postSocialComment(
            comment = action.body,
            useCase = buildCommentsQuery(parentId = parent?.id),
        ).apply {
            when (this) {
                is Success -> {
                    value.toCommentUiItem(currentUser.uuid).run {
                        handler.addComment(
                            newComment = this,
                            parentComment = action.parentComment,
                            existingComments = getCurrentComments(),
                        )?.let {
                            updateState(result = it, isLoggedIn = null)
                            // The new total is sent as an effect. commentableId must parse as a
                            // Long, or toLong throws here.
                            effectChannel.emit(VoteChanged(commentableId.toLong(), it.totalCount))
                        }
                    }
                }
                is Failure -> showError(this.error.message)
            }
        }
    }

    /**
     * isLoggedIn null means keep the current flag. For example, true → CommentsLoaded → loaded
     * with true.
     */
    private fun updateState(
        result: CommentsUpdateResult,
        isLoggedIn: Boolean?,
    ) {
        stateFlow.value = CommentsLoaded(
            // a new list: the tree is changed in place, and the screen's list takes a new one as a change
            comments = result.comments.toList(),
            totalCount = result.totalCount,
            currentUserAvatar = getCurrentUserAvatarUrl(),
        ).apply {
            // apply runs before the assignment, so stateFlow.value here is still the previous
            // state.
            isSubmitting = isLoggedIn ?: stateFlow.value.isSubmitting
        }
    }

    /**
     * addVote true calls vote and false calls unVote. Either way the comment returned by the
     * server replaces its copy in the tree.
     */
    private suspend fun voteOrUnVoteComment(action: ToggleVote) {
        (if (action.addVote) {
            brireTorDataSource.voteSocialComment(action.id)
        } else {
            brireTorDataSource.unVoteSocialComment(action.id)
        }).run {
            when (this) {
                is Success ->
                    getCurrentComments()?.let {
                        updateState(
                            handler.updateComment(
                                value.toCommentUiItem(currentUser.uuid),
                                it,
                            ),
                            isLoggedIn = null,
                        )
                    }
                is Failure -> showError(error.message)
            }
        }
    }

    /**
     * The server returns the deleted comment. The counts are lowered first, then that item is
     * written back into the tree and the new total is emitted.
     */
    private suspend fun deleteComment(action: CommentSelected) {
        brireTorDataSource
            .deleteSocialComment(action.id)
            .apply {
                when (this) {
                    is Success -> {
                        value.toCommentUiItem(currentUser.uuid).let {
                            getCurrentComments()?.run {
                                // Gets a new list from toList, but the items in it are the same
                                // objects as in the tree.
                                handler.updateCommentsCount(
                                    commentUIItem = it,
                                    existingComments = toList(),
                                    shouldIncrease = false,
                                )
                                handler.updateComment(
                                    newItem = it,
                                    existingComments = this,
                                ).also { result ->
                                    updateState(result = result, isLoggedIn = null)
                                    // Like postComment, this needs commentableId to parse as a
                                    // Long.
                                    effectChannel.emit(VoteChanged(commentableId.toLong(), result.totalCount))
                                }
                            }
                        }
                    }
                    is Failure -> showError(error.message)
                }
            }
    }

    /**
     * Replaces the state with ReplyDraftState and keeps isSubmitting. After an error
     * getCurrentComments returns null, so vote, delete and reply updates have no effect until
     * comments load again.
     */
    private suspend fun showError(errorMessage: String?) {
        stateFlow.emit(
            ReplyDraftState(errorMessage, getCurrentUserAvatarUrl()).apply {
                isSubmitting = stateFlow.value.isSubmitting
            }
        )
    }

    /**
     * Only URLs that WebUrl.parse accepted reach here. The resolved action is emitted, and a
     * failure shows as an error state.
     */
    private fun handleUrlClick(url: WebUrl) {
        viewModelScope.launch {
            urlToActionDataSource.fetchAction(url)
                .apply {
                    when (this) {
                        is Success -> effectChannel.emit(ExecuteAction(value))
                        is Failure -> showError(error.message)
                    }
                }
        }
    }

    /**
     * Returns the launched Job, which callers ignore.
     */
    private fun promptLogin() = viewModelScope.launch {
        effectChannel.emit(CloseScreen)
    }

    /**
     * The parent id is sent as a decimal string. For example, 42L becomes "42", and null leaves
     * the query at the top level.
     */
    private fun buildCommentsQuery(parentId: Long? = null): CommentUseCase =
        CommentUseCase.Builder()
            .commentableSection(commentableSection)
            .commentableId(commentableId)
            .parentId(if (parentId == null) null else "$parentId")
            .html()
            .build() as CommentUseCase

    private fun getCurrentUserAvatarUrl(): String {
        // isDarkThemeEnabled picks the avatar image variant. A missing avatar or image gives an
        // empty string.
        return currentUser.avatar?.getImage(isDarkThemeEnabled())?.url ?: ""
    }

}
