/*
 * Checks that dispatching AppLaunched emits a ShortcutsLoaded side effect with a favorites
 * shortcut and an orders shortcut. It also checks that the handler records in the preferences that
 * the shortcuts were set up.
 */
package shortcuts

import app.navigation3.ShortcutType
import gr.vallarel.utils.VallarelPreferences
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutsActionHandlerTest {

    @Test
    fun appLaunchPublishesFavoritesAndOrdersAndRemembersSetup() = runBlocking {
        val preferences = VallarelPreferences(RuntimeEnvironment.getApplication())
        val handler = ShortcutsActionHandler(preferences)
        // UNDISPATCHED starts collecting at once, before dispatch, so an effect emitted during
        // dispatch is not missed; first() ends collection after the first effect.
        val effect = async(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.first() }

        handler.dispatch(AppLaunched)

        // The cast fails the test if the first effect is anything other than ShortcutsLoaded.
        val shortcuts = (effect.await() as ShortcutsLoaded).shortcuts
        assertEquals(listOf(ShortcutType.Favorite, ShortcutType.Orders), shortcuts.map { it.type })
        assertEquals("https://www.shop.example/account/orders?tab=ecommerce_orders", shortcuts[1].url.value)
        // The flag is read with a default of false, so true shows that the handler wrote it.
        assertTrue(preferences.getBoolean("launcher.shortcuts.setup", false))
    }
}
