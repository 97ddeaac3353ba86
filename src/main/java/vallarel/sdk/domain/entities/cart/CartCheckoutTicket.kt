package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Contains the cart checkout url and provides the functionality to build the final
 * checkout url to any scheme the clients chooses.
 */
public class CartCheckoutTicket(
  private val checkoutUrl: WebUrl,
  private val webLoginCode: String,
  private val cartArguments: Map<String, String>,
  private val cartType: String
) : RootObject {

  private fun buildRedirectParams(scheme: String): Map<String, String> =
      mutableMapOf<String, String>().apply {
        put("web_login_code", webLoginCode)
        // Cart arguments are appended alongside the cart type
        for ((key, value) in cartArguments) {
          put("ecommerce_cart[$key]", value)
        }
        put("ecommerce_cart[cart_type]", cartType)

        // Construct the redirection scheme
        val redirectUri = "$scheme://ecommerce"
        put("redirect_uri", redirectUri)
      }

  /**
   * Given a preferred scheme, builds the checkout url to be used.
   */
  public fun buildCheckoutUrl(withBuildFlavor: String): WebUrl {
    // The argument is used as the redirect scheme, so whatever flavor string is passed becomes the
    // URI scheme.
    val params = buildRedirectParams(withBuildFlavor)
    return WebUrl.withParams(checkoutUrl, params)
  }

  public override fun describeContents(): Int = 0

  /**
   * The field order here must match createFromParcel: url, login code, argument count, key/value
   * pairs, then cart type.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    // Write checkout url
    checkoutUrl.writeToParcel(out, flags)

    // Write web login code
    out.writeString(webLoginCode)

    // Writes the map size
    out.writeInt(cartArguments.size)

    // Write map entries
    for (value in cartArguments) {
      // Each entry is written as key then value. The reader relies on this pairing, so a missing
      // write shifts every later read.
      out.writeString(value.key)
      out.writeString(value.value)
    }

    out.writeString(cartType)
  }

  public companion object {
    @JvmField public val CREATOR: Parcelable.Creator<CartCheckoutTicket> = object :
        Parcelable.Creator<CartCheckoutTicket> {
      // The strings are non-null when written from the non-null fields, so the !! on the login
      // code and cart type holds for parcels built by writeToParcel.
      override fun createFromParcel(parcel: Parcel): CartCheckoutTicket {
        // Parse checkout url
        val checkoutUrl = WebUrl.CREATOR.createFromParcel(parcel)

        // Parse web login code
        val webLoginCode = parcel.readString()!!

        // Parse size of cart arguments
        val cartArgumentSize = parcel.readInt()

        // Parse cart arguments; entries are stored as read, without null checks
        @Suppress("UNCHECKED_CAST")
        val cartArguments = LinkedHashMap<String?, String?>(cartArgumentSize).apply {
          // This must read exactly the count written, or cartType would be read from the wrong
          // position. Insertion order is kept by LinkedHashMap.
          repeat(cartArgumentSize) {
            val key = parcel.readString()
            val value = parcel.readString()
            put(key, value)
          }
        } as Map<String, String>

        // Read cart type
        val cartType = parcel.readString()!!

        return CartCheckoutTicket(checkoutUrl, webLoginCode, cartArguments, cartType)
      }

      override fun newArray(size: Int): Array<CartCheckoutTicket?> = arrayOfNulls(size)
    }
  }
}
