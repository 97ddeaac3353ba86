/*
 * Checks that a Badge from Badge.create, with an action and an icon URL, equals itself after a
 * Parcel round trip.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vallarel.sdk.router.LogoutAction

@RunWith(RobolectricTestRunner::class)
class BadgeTest {

    @Test
    fun aBadgeWithAnActionAndAnAppendedIconSurvivesAParcel() {
        val badge = Badge.create("New", "#FFFFFF", "#000000", null, null, null, true,
            "https://img.vallarel.test/new.png", null, null, LogoutAction, null)!!
        val parcel = Parcel.obtain()
        badge.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        // Relies on Badge's equals, so every field it compares must be written and read back.
        assertEquals(badge, Badge.CREATOR.createFromParcel(parcel))
    }
}
