/*
 * Checks that getExtra gives null when the value stored under a key is of another type.
 */
package vallarel.sdk.action

import org.junit.Assert.assertNull
import org.junit.Test

class ActionTest {

    @Test
    fun extraOfAnotherTypeGivesNull() {
        val action = SharePickupOrder(1L, 2L)
        action.putExtra("key", SharePickupOrder(3L, 4L))

        val extra: OpenLocker? = action.getExtra("key")

        assertNull(extra)
    }
}
