package vallarel.sdk.data.rest.model.actions

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.data.rest.model.RestRouteActionExtras
import vallarel.sdk.router.LogoutAction

class RestActionTest {

    @Test
    fun typeSelectsTheRouteAndTheNextActionBecomesItsParent() {
        val action = RestAction(type = "filter", extras = RestRouteActionExtras(next = RestAction(type = "logout")))
            .toAction()

        assertTrue(action is ApplyFiltersAction)
        assertSame(LogoutAction, action!!.parent)
    }

    @Test
    fun unknownTypeGivesNoAction() {
        assertNull(RestAction(type = "no_such_route").toAction())
    }
}
