/*
 * Checks how ActionDispatcher chooses what runs: a screen configuration's plan overrides the map
 * given to the constructor. Decorations are matched against the action as it was dispatched.
 */
package sdk.router

import org.junit.Assert.assertEquals
import org.junit.Test
import vallarel.sdk.action.Action
import vallarel.sdk.router.GoBack
import vallarel.sdk.router.GoToHome

class ActionDispatcherTest {

    @Test
    fun screenPlanWinsAndDecorationsTestTheOriginalAction() {
        val home = GoToHome()
        val handled = mutableListOf<Action>()
        val dispatcher = ActionDispatcher(mapOf(GoBack::class to { _: Action -> handled += GoBack }))
        dispatcher.setScreenConfiguration {
            plans[GoBack::class] = { action -> handled += action }
            // Matches GoBack and turns it into home, so the plan receives GoToHome instead of
            // GoBack.
            decorations += PredicatedDecoration({ it is GoBack }, { home })
            // Matching is done against the dispatched GoBack, not against the replacing home, so
            // this predicate is false and the error never throws.
            decorations += PredicatedDecoration({ it is GoToHome }, { error("never runs") })
        }

        dispatcher.dispatch(GoBack) {}

        // Only home is recorded, so the constructor's GoBack handler did not run.
        assertEquals(listOf<Action>(home), handled)
    }

    @Test(expected = IllegalStateException::class)
    fun actionWithoutPlanIsRejected() {
        // With an empty map and no screen configuration, GoBack has no plan, and dispatch reports
        // this with IllegalStateException.
        ActionDispatcher(emptyMap()).dispatch(GoBack) {}
    }
}
