/*
 * Describes the parts of a top bar and how they look, as an immutable set of values. Values are
 * collected in the nested TopBarConfigBuilder, which starts with defaults and changes them through
 * chained setters. build hands the builder to a private constructor that reads each getter once
 * into read-only properties. The create factory is a shortcut that builds a TOOLBAR config with a
 * resolved neutral background, the standard back drawable and a given title.
 */
package gr.vallarel.widgets.topbar

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import theme.ThemeMode

/**
 * Describes which top bar components are shown and how.
 */
class TopBarConfig private constructor(val behavior: TopBarBehavior,
                                       val titleText: String,
                                       val backActionResource:Int,
                                       val backActionListener:View.OnClickListener?,
                                       val isTitleCentered:Boolean,
                                       val showHomeIcon:Boolean,
                                       val hint:String,
                                       val logo: ThemedUrlImage?,
                                       val miniLogo: UrlImage?,
                                       val backgroundColor:Int) {

    /**
     * Each builder value is read once here, so setter calls made on the builder after build do not
     * change an existing config.
     */
    private constructor(builder: TopBarConfigBuilder): this(
        behavior = builder.getBehavior(),
        titleText = builder.getTitleText(),
        backActionResource = builder.getBackActionResource(),
        backActionListener = builder.getBackActionListener(),
        isTitleCentered = builder.isTitleCentered(),
        showHomeIcon = builder.isShowHomeIcon(),
        hint = builder.getHint(),
        logo = builder.getLogo(),
        miniLogo = builder.getMiniLogo(),
        backgroundColor = builder.getBackgroundColor()
    )

    companion object {

        /**
         * Creates a toolbar [TopBarConfig] with the default back action.
         *
         * @param context   The context used to resolve the background color.
         * @param titleText The title of the top bar.
         * @return A fully initialized [TopBarConfig] instance.
         */
        @JvmStatic
        fun create(context: Context, titleText: String): TopBarConfig {
            // setBackgroundColor replaces the colorBackground default that the builder resolved in
            // its constructor; setBackActionResource sets the same drawable the builder already
            // uses by default.
            return TopBarConfig.TopBarConfigBuilder(context)
                .setBehavior(TopBarBehavior.TOOLBAR)
                .setBackgroundColor(ViewUtils.resolveColorAttr(context, R.attr.backgroundNeutral0))
                .setBackActionResource(R.drawable.global_back_action)
                .setTitleText(titleText)
                .build()
        }
    }
    enum class TopBarBehavior {
        TOPBAR,
        TOOLBAR,
        SEARCH_TOPBAR,
        MINI_LOGO_TOPBAR,
        LOGO_TOPBAR,
        CENTERED_TOOLBAR

    }

    /**
     * Each setter returns the same builder for chaining. Only behavior, title, back action
     * resource, back listener and background colour have setters, so a config built here always
     * has an uncentered title, a shown home icon, an empty hint and no logos.
     */
    class TopBarConfigBuilder(
        context: Context,
    ) {
        /**
         * TOPBAR is used when setBehavior is never called.
         */
        private var behavior: TopBarBehavior = TopBarBehavior.TOPBAR

        private var titleText = ""
        @DrawableRes
        private var backActionResource = R.drawable.global_back_action
        private var backActionListener: View.OnClickListener? = null
        private var titleCentered = false
        private var showHomeIcon = true
        private  var hint = ""

        private var logo: ThemedUrlImage? = null
        private var miniLogo: UrlImage? = null

        /**
         * Resolved from the given context when the builder is created; the context itself is not
         * stored.
         */
        private var backgroundColor =
            ViewUtils.resolveColorAttr(context, android.R.attr.colorBackground)

        fun setBackActionListener (listener:View.OnClickListener) : TopBarConfigBuilder {
            this.backActionListener = listener
            return this
        }
        fun setBackActionResource (@DrawableRes resource:Int) : TopBarConfigBuilder {
            this.backActionResource = resource
            return this
        }

        private var theme = ThemeMode.Default

        fun setBackgroundColor(backgroundColor: Int): TopBarConfigBuilder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Can be called more than once, and each call makes a new config from the builder's
         * current values.
         */
        fun build(): TopBarConfig {
            return TopBarConfig(this)
        }

        fun getBackActionResource(): Int {
            return backActionResource
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun isTitleCentered(): Boolean {
            return titleCentered
        }

        fun getHint(): String {
            return hint
        }

        /**
         * The getters from here on are internal and visible only within this module, unlike the
         * public getters above.
         */
        internal fun getBehavior(): TopBarBehavior {
            return behavior
        }

        internal fun getLogo(): ThemedUrlImage? {
            return logo
        }

        internal fun getMiniLogo(): UrlImage? {
            return miniLogo
        }

        internal fun getBackActionListener(): View.OnClickListener? {
            return backActionListener
        }

        internal fun isShowHomeIcon(): Boolean {
            return showHomeIcon
        }

        internal fun getTitleText(): String {
            return titleText
        }

        fun setBehavior(behavior:TopBarBehavior): TopBarConfigBuilder {
            this.behavior = behavior
            return this
        }

        fun setTitleText(titleText:String): TopBarConfigBuilder {
            this.titleText = titleText
            return this
        }
    }
}
