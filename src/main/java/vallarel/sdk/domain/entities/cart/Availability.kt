/*
 * A closed set of availability states that are both RootObject and Parcelable.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject

sealed class Availability : RootObject(), Parcelable
