/*
 * Checks that a requested review id parsed from JSON keeps its value after writeToParcel and
 * CREATOR.createFromParcel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestRouteActionExtrasTest {

    @Test
    fun theRequestedReviewSurvivesAParcel() {
        val extras = LoganSquare.parse("""{"requested_review_id": 7}""", RestRouteActionExtras::class.java)
        val parcel = Parcel.obtain()
        extras.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start, since reading would otherwise begin after the written
        // data.
        parcel.setDataPosition(0)

        assertEquals(7L, RestRouteActionExtras.CREATOR.createFromParcel(parcel).requestedReviewId)
    }
}
