package topbar

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import gr.vallarel.widgets.topbar.TopBarComponent
import gr.vallarel.widgets.topbar.TopBarConfig
import gr.vallarel.widgets.topbar.TopBarConfig.TopBarBehavior

/**
 * Applies a screen's [TopBarConfig] to its [TopBarComponent]: the mode, title, search hint, logos,
 * back button with its listener and background. A screen without a top bar is left as it is.
 */
class TopBarBinder {

    fun bind(activity: AppCompatActivity, config: TopBarConfig, topBar: TopBarComponent?, navListener: View.OnClickListener) {
        if (topBar == null) return
        topBar.setLifecycleOwner(activity)
        when (config.behavior) {
            TopBarBehavior.TOPBAR, TopBarBehavior.SEARCH_TOPBAR -> topBar.setTopBarMode()
            TopBarBehavior.MINI_LOGO_TOPBAR -> {
                topBar.setTopBarMode()
                topBar.setMiniLogo(config.miniLogo)
            }
            TopBarBehavior.LOGO_TOPBAR -> topBar.showLogoTopBar(config.logo)
            TopBarBehavior.TOOLBAR -> topBar.setToolbarMode()
            TopBarBehavior.CENTERED_TOOLBAR -> {
                topBar.setToolbarMode()
                topBar.setTitleCentered(true)
            }
        }
        topBar.setTitle(config.titleText)
        topBar.setTitleCentered(config.isTitleCentered)
        topBar.setTopBarHintMessage(config.hint)
        topBar.setHomeButtonVisible(config.showHomeIcon)
        topBar.setBackButton(config.backActionResource)
        topBar.setHomeClickListener(navListener)
        topBar.setBackgroundColorCustom(config.backgroundColor)
    }
}
