/*
 * Checks that toAction picks the action by its type and makes the extras' next action the result's
 * parent. An unknown type gives null.
 */
package vallarel.sdk.data.rest.model.actions

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.router.LogoutAction

class RestActionTest {

    @Test
    fun typeSelectsTheRouteAndTheNextActionBecomesItsParent() {
        val json = """{"type": "filter", "extras": {"next": {"type": "logout"}}}"""
        val action = LoganSquare.parse(json, RestAction::class.java).toAction()

        assertTrue(action is ApplyFiltersAction)
        // The logout route yields the LogoutAction object itself, so assertSame holds.
        assertSame(LogoutAction, action!!.parent)
    }

    @Test
    fun unknownTypeGivesNoAction() {
        assertNull(RestAction(type = "no_such_route").toAction())
    }
}
