/*
 * Shows a top bar that can switch between a titled toolbar, a search card, and a search card with
 * a logo above it. After inflating its layout, init looks up the child views and sends
 * search-related clicks to onClick, which dispatches through an ActionDispatcher built from the
 * injected factory. setToolbarMode, setTopBarMode and showLogoTopBar each rewrite the visibility
 * and constraints of the same shared views, so the last mode set decides the layout. The search
 * term lives in the injected SearchQueryState and is copied into the input on each resume. For
 * that, setLifecycleOwner must have been called.
 */
package gr.vallarel.widgets.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import device.isTablet
import app.api.AuthSession
import api.UserStore
import app.ui.EventLogger
import app.ui.RemoteConfig
import app.broadcast.BroadcastRegistry
import badge.BadgeListener
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.navigation.dispatch
import app.view.ktx.disableCache
import app.view.ktx.loadImage
import app.view.ktx.loadThemedImage
import javax.inject.Inject
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToSearch

/**
 * Top Bar implementation from the design system.
 *
 * This class has the ability to switch between a toolbar mode, a search top bar mode
 * and a logo top bar mode.
 */
class TopBarComponent @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTopBar(
    ctx,
    attributeSet,
    defStyleAttr
), View.OnClickListener, DefaultLifecycleObserver {

    /**
     * Records the most recently applied mode.
     */
    private var mode: TopBarConfig.TopBarBehavior? = null

    private val isTablet = context.isTablet()
    /**
     * Invoked when the categories button is clicked; while null, that click does nothing.
     */
    private var onCategoriesClick: (() -> Unit)? = null


    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    @Inject
    lateinit var broadcastManager: BroadcastRegistry

    @Inject
    lateinit var badgeManager: BadgeListener

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var userStoreDataSource: UserStore

    @Inject
    lateinit var remoteConfig: RemoteConfig


    @Inject
    lateinit var applicationLogger: EventLogger


    @Inject
    lateinit var logger: TopBarAnalytics

    @Inject
    lateinit var topBarState: SearchQueryState

    /**
     * Builds the dispatcher used to send GoToSearch from onClick.
     */
    private lateinit var agent: ActionDispatcher

    private val searchCategoriesButton: ImageView
    private val searchButtonGroup: Group
    private val searchInput: EditText
    private val searchIcon: ImageView
    private val searchInputVoice: ImageView
    private val searchCard: MaterialCardView
    private val miniLogoLayout: FrameLayout
    private val topBarMiniLogo: ImageView
    private val titleView: TextView
    private val parentContainer: ConstraintLayout
    private val homeButton: ImageView
    private val shareIcon: ImageView
    private val editIcon: ImageView
    private val logo: ImageView
    private val logoContainer: FrameLayout


    /**
     * The layout must be inflated into this view before the findViewById lookups below, because
     * they search this view's children.
     */
    init {
        val inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_top_bar, this)

        //set base attributes
        applyTopBarDefaults()

        // agentFactory must already be assigned when init runs. Reading a lateinit property before
        // it is assigned throws.
        agent = agentFactory.createDispatcher()

        // Each lookup is forced non-null, so construction throws if the inflated layout lacks any
        // of these IDs.
        searchCategoriesButton = findViewById<ImageView>(R.id.search_button_categories)!!
        searchButtonGroup = findViewById<Group>(R.id.search_button_group)!!
        searchInput = findViewById<EditText>(R.id.input)!!
        searchIcon = findViewById<ImageView>(R.id.search_icon)!!
        searchInputVoice = findViewById<ImageView>(R.id.search_input_voice)!!
        searchCard = findViewById<MaterialCardView>(R.id.top_bar_search_component)!!
        miniLogoLayout = findViewById<FrameLayout>(R.id.search_view_mini_logo_layout)!!
        topBarMiniLogo = findViewById<ImageView>(R.id.top_bar_mini_logo)!!
        titleView = findViewById<TextView>(R.id.top_bar_title)!!
        parentContainer = findViewById<ConstraintLayout>(R.id.topbar_parent_container)!!
        homeButton = findViewById<ImageView>(R.id.top_bar_home_button)!!
        shareIcon = findViewById<ImageView>(R.id.top_bar_share_icon)!!
        editIcon = findViewById<ImageView>(R.id.top_bar_edit_icon)!!
        logo = findViewById<ImageView>(R.id.logo)!!
        logoContainer = findViewById<FrameLayout>(R.id.top_bar_logo_container)!!

        // The voice icon's ID matches no branch in onClick, so its click falls into the empty else
        // branch.
        searchIcon.setOnClickListener(this)
        searchInput.setOnClickListener(this)
        searchInputVoice.setOnClickListener(this)
        searchCategoriesButton.setOnClickListener(this)


    }


    /**
     * Clears the elevation and all content insets of the base top bar.
     */
    private fun applyTopBarDefaults() {
        elevation = 0f
        contentInsetStartWithNavigation = 0
        setContentInsetsAbsolute(0, 0)
    }

    /**
     * Set up the lifecycle owner for the various lifecycle callbacks of the component.
     * This method must be called otherwise the component won't work properly.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Registers this view as an observer, so onResume refreshes the search input from
        // topBarState.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Set the top bar title.
     *
     * @param title Define the top bar title
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    /** Return the current title of the Top Bar Component */
    override fun getTitle(): CharSequence = titleView.text

    /** Update the hint message of the search input. Empty hints are ignored. */
    fun setTopBarHintMessage(hint: String) {
        // An empty string leaves the current hint in place.
        if (hint.isEmpty()) return
        searchInput.hint = hint
    }

    /**
     * Align the text in the center.
     */
    override fun setTitleCentered(centered: Boolean) {
        // Passing false does nothing, so it does not undo an earlier centering.
        if (!centered) return

        (titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            titleView.layoutParams = this
        }
        titleView.gravity = Gravity.CENTER
    }

    /**
     * Configure the component for search usage.
     *
     * @see setLifecycleOwner
     */
    fun setTopBarMode() {
        // Only toggles the search card and the title. The logo container and home button
        // constraints keep whatever an earlier mode set.
        mode = TopBarConfig.TopBarBehavior.TOPBAR
        searchCard.visibility = VISIBLE
        titleView.visibility = GONE
        setContentInsetsAbsolute(0, 0)
        elevation = 0f


    }

    /**
     * Configure the component for search usage with a logo next to the search bar.
     *
     * @param image The logo image. The logo container is hidden when it is null.
     *
     * @see setLifecycleOwner
     */
    fun showLogoTopBar(image: ThemedUrlImage?) {
        mode = TopBarConfig.TopBarBehavior.LOGO_TOPBAR

        // Lays out the search card below the logo container before the logo's visibility is
        // decided.
        arrangeSearchCard()

        logoContainer.visibility =
            if (image == null) GONE else VISIBLE

        // The load runs even when image is null, and disableCache is configured for this request.
        logo.loadThemedImage(
            image
        ) {
            disableCache()
        }

        // Uses the existing layoutParams, so the view must already have them. Setting
        // minimumHeight as well keeps the bar from being measured shorter.
        val topBarHeight = context.resources.getDimensionPixelSize(R.dimen.storefront_search_top_bar_height)
        layoutParams.height = topBarHeight
        minimumHeight = topBarHeight
    }

    private fun arrangeSearchCard() {
        searchCard.visibility = VISIBLE

        logo.visibility = VISIBLE

        titleView.visibility = GONE

        searchButtonGroup.visibility = GONE

        (searchCard.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = logoContainer.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.UNSET

            setMargins(
                context.resources.getDimensionPixelSize(R.dimen.default_margin_4),
                context.resources.getDimensionPixelSize(R.dimen.default_margin_2),
                context.resources.getDimensionPixelSize(R.dimen.default_margin_4),
                context.resources.getDimensionPixelSize(R.dimen.default_margin_2)
            )
            searchCard.layoutParams = this
        }

        //adjust the position of the home button
        (homeButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Clearing the bottom constraint leaves the home button hanging from the top with a
            // top margin.
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            setMargins(
                context.resources.getDimensionPixelSize(R.dimen.default_margin_1),
                context.resources.getDimensionPixelSize(R.dimen.default_margin_4),
                0,
                0
            )
            homeButton.layoutParams = this
        }

    }

    /**
     * Show the current search term.
     */
    fun setSearchTerm(searchTerm: String) = topBarState.setSearchTerm(searchTerm)

    /**
     * Show a mini logo on the search bar.
     *
     * @param miniLogo The mini logo image. The mini logo layout is hidden when it is null.
     */
    fun setMiniLogo(miniLogo: UrlImage?) {

        // A null image hides the layout, but the load below still runs.
        miniLogoLayout.visibility = if (miniLogo == null) GONE else VISIBLE

        topBarMiniLogo.loadImage(miniLogo) { disableCache() }
        // Clips the image to the view's outline.
        topBarMiniLogo.clipToOutline = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Redraw and relayout happen before the edit-mode check, so layout-editor previews also
        // get them.
        invalidate()
        requestLayout()

        // In the layout editor, the search state is not read.
        if (isInEditMode) return

        updateSearchText()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Clicks are routed by view ID. Only the views registered in init reach this method.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.search_button_categories -> {
                onCategoriesClick?.invoke()
            }

            R.id.search_icon,
            R.id.input -> {
                // The click is logged before navigating to search.
                logger.trackSearchClick()
                context.dispatch(agent, GoToSearch())
            }

            else -> {}
        }
    }

    private fun updateSearchText() {
        // Replaces the input text with the stored term.
        searchInput.setText(topBarState.getSearchTerm())
        // The caret moves to the end only while the input has focus.
        if (searchInput.isFocused) {
            searchInput.setSelection(searchInput.length())
        }
    }

    fun setHomeButtonVisible(visible: Boolean) {
        homeButton.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Hides the search card and the logo container, and shows the title.
     */
    fun setToolbarMode() {
        mode = TopBarConfig.TopBarBehavior.TOOLBAR
        searchCard.visibility = GONE
        logoContainer.visibility = GONE
        titleView.visibility = VISIBLE
        (this.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0

        (homeButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pins the home button to the parent's start, top and bottom, restoring the bottom
            // constraint that arrangeSearchCard clears.
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            homeButton.layoutParams = this
        }
    }

    fun hideSearchButtonGroup() {
        searchButtonGroup.visibility = GONE
    }

    /**
     * Replaces any earlier home click listener.
     */
    fun setHomeClickListener(onClickListener: OnClickListener) {
        homeButton.setOnClickListener(onClickListener)
    }

    fun showVoiceSearch() {
        searchInputVoice.visibility = VISIBLE
    }

    fun setBackButton(iconRes: Int) {
        // iconRes must be a drawable resource ID.
        homeButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes))
    }

    fun setBackgroundColorCustom(color: Int) {
        setBackgroundColor(color)
    }
}
