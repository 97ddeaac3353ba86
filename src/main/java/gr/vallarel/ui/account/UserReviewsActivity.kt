/*
 * Shows the user reviews Compose screen together with a bottom app bar whose state comes from a
 * lazily created view model. The composition collects that state for display, and the screen
 * configuration interceptor reads its current value on demand, so both see the same view model
 * instance.
 */
package gr.vallarel.ui.account

import activity.setThemedContent
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import app.bottomappbar.BottomAppBarViewModel
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

class UserReviewsActivity : BaseUserReviewsActivity() {

  @Inject
  lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

  /**
   * Created on first access, from the composition or the interceptor, whichever runs first.
   */
  private val bottomAppBarViewModel by lazy { createBottomAppBarViewModel() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setThemedContent {
      UserReviewsScreen(
        state = bottomAppBarViewModel.stateFlow.collectAsState().value,
      )
    }
  }

  override fun ScreenConfiguration.onConfigureScreen() {
    installBottomAppBarStateInterceptor(
      stateProvider = ::currentBottomAppBarState,
    )
  }

  /**
   * Back button enabled; the previous bar state comes from routeKey when present, otherwise null
   * is passed.
   */
  private fun createBottomAppBarViewModel(): BottomAppBarViewModel =
    defaultBottomAppBarViewModelFactory.create(
      activity = this,
      enableBackButton = true,
      previousBottomAppBarState = routeKey?.getBottomAppBarState(),
    ).value

  private fun currentBottomAppBarState(): BottomAppBarState = bottomAppBarViewModel.stateFlow.value
}
