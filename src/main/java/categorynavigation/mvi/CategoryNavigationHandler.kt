/*
 * Drives a category navigation modal by turning user actions into screen states and one-shot
 * effects. ModalLoaded fetches a category tree by URL, resets the handler's own node stack and
 * pushes a path down from the root. CategoryClicked and BackPressed then push or pop that stack,
 * and each ShowingCategories state is rebuilt from its top. The stack lives in the handler rather
 * than in the state, so a successful load must come before clicks or back presses can show
 * anything.
 */
package categorynavigation.mvi

import api.RequestApi
import app.api.ApiException
import app.categorynavigation.ui.CategoryNavigationItem
import app.categorynavigation.ui.childrenOf
import app.categorynavigation.ui.hasChildren
import app.categorynavigation.ui.toUiItem
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.domain.entities.filters.Chip
import result.Failure
import result.Success

class CategoryNavigationHandler(
    private val categoryNavigationDataSource: RequestApi,
) : ActionsHandler<NavigationAction, NavigationState, NavigationEffect>() {

    /**
     * Path from the tree root to the shown node; its last element is the node on screen.
     */
    private val nodeStack = ArrayDeque<CategoryNavigationItem>()
    private val chips = mutableListOf<Chip>()

    private suspend fun handleBackPressed(
        state: NavigationState,
        emitter: Emitter<NavigationState, NavigationEffect>,
    ) {
        // Back does nothing unless categories are showing; at the root (one entry) or with an
        // empty stack it closes the modal instead of popping.
        val showingState = state as? ShowingCategories ?: return
        if (nodeStack.size <= 1) {
            emitter.emitSideEffect(CloseModal)
            return
        }
        // For example, stack [root, A, B] becomes [root, A], and A is shown with the unchanged
        // title.
        nodeStack.removeLast()
        emitter.emitScreenState(
            buildShowingState(showingState.title),
        )
    }

    private suspend fun handleClosePressed(
        emitter: Emitter<NavigationState, NavigationEffect>,
    ) {
        emitter.emitSideEffect(CloseModal)
    }

    private fun buildShowingState(
        title: String,
        isLoading: Boolean = false,
    ): ShowingCategories {
        // This throws if the stack is empty, so callers must have pushed at least one node first.
        val currentNode = nodeStack.last()
        return ShowingCategories(
            title = title,
            currentNode = currentNode,
            isLoading = isLoading,
        )
    }

    private suspend fun handleCategoryClicked(
        action: NavigationAction,
        state: NavigationState,
        emitter: Emitter<NavigationState, NavigationEffect>,
    ) {
        val showingState = state as? ShowingCategories ?: return
        // The cast holds because configure routes only CategoryClicked here.
        val node = (action as CategoryClicked).node
        when (node) {
            is CategoryNavigationItem.Leaf -> {
                emitter.emitSideEffect(ActionSelected(node.action))
            }

            else -> {
                // A non-leaf click goes down one level and keeps the title taken from the loaded
                // tree.
                nodeStack.addLast(node)
                emitter.emitScreenState(buildShowingState(showingState.title))
            }
        }
    }

    private fun isLoading(state: NavigationState) = state is ShowingCategories && state.isLoading
    private suspend fun loadCategory(
        action: NavigationAction,
        emitter: Emitter<NavigationState, NavigationEffect>,
    ) {
        val url = (action as ModalLoaded).url
        when (val result = categoryNavigationDataSource.getDetailsByUrl(url)) {
            is Failure -> emitter.emitSideEffect(ActivityHandlerEffect(result.error))
            is Success -> {
                // Clearing before pushing makes a repeated load start a fresh path instead of
                // stacking onto the old one.
                chips.clear()
                nodeStack.clear()
                val tree = result.value.category.toUiItem()
                // For example, a root with children [Leaf x, B], where B has children, leaves the
                // stack as [root, B, …].
                pushTreeNodes(tree.rootNode)
                emitter.emitScreenState(buildShowingState(tree.title))
            }
        }
    }

    private suspend fun handleCategoriesRequested(
        action: NavigationAction,
        state: NavigationState,
        emitter: Emitter<NavigationState, NavigationEffect>,
    ) {
        val cancelled = action as? CategoriesRequested ?: return
        // The request is dropped while the showing state is marked loading; otherwise its type is
        // forwarded as a selected action.
        if (isLoading(state)) return
        emitter.emitSideEffect(ActionSelected(cancelled.type))
    }

    /**
     * Pushes the given node onto the stack and, if it has children, descends
     * recursively into its first non-leaf child that has children of its own.
     */
    private fun pushTreeNodes(categoryTreeNode: CategoryNavigationItem) {
        if (!categoryTreeNode.hasChildren()) {
            nodeStack.addLast(categoryTreeNode)
            return
        }

        // Add the current node
        nodeStack.addLast(categoryTreeNode)

        // Recurse into the first non-leaf child that has children
        val childNode = categoryTreeNode.childrenOf().firstOrNull {
            // Leaves and childless nodes are skipped, so the descent stops at the first level that
            // has no expandable child.
            it.hasChildren() && it !is CategoryNavigationItem.Leaf
        }
        if (childNode != null) {
            pushTreeNodes(childNode)
        }
    }

    /**
     * Each action type maps to one handler; back and click return early unless categories are
     * showing.
     */
    override fun ReducerRegistry<NavigationAction, NavigationState, NavigationEffect>.configure() {
        on<ModalLoaded> { action, _, emitter ->
            loadCategory(action, emitter)
        }

        on<CategoryClicked> { action, state, emitter ->
            handleCategoryClicked(action, state, emitter)
        }

        on<ClosePressed> { _, _, emitter ->
            handleClosePressed(emitter)
        }

        on<BackPressed> { _, state, emitter ->
            handleBackPressed(state, emitter)
        }

        on<CategoriesRequested> { action, state, emitter ->
            handleCategoriesRequested(action, state, emitter)
        }
    }
}
