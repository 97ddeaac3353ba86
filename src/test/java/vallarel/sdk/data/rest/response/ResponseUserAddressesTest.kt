/*
 * Checks that parsed addresses keep their city and zip after writeToParcel and
 * CREATOR.createFromParcel.
 */
package vallarel.sdk.data.rest.response

import android.os.Parcel
import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseUserAddressesTest {

    @Test
    fun theAddressesSurviveAParcel() {
        val response = LoganSquare.parse("""{"addresses": [{"city": "Athens", "zip": "11521"}]}""", ResponseUserAddresses::class.java)
        val parcel = Parcel.obtain()
        response.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the first written byte.
        parcel.setDataPosition(0)

        val restored = ResponseUserAddresses.CREATOR.createFromParcel(parcel)
        // Only city and zip pairs are compared.
        assertEquals(listOf("Athens" to "11521"), restored.addresses?.map { it.city to it.zip })
    }
}
