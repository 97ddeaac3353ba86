/*
 * Root of the closed set of parcelable delivery types a package can have.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcelable

sealed class CartPackageDeliveryType : Parcelable
