package vallarel.sdk.domain.entities

import android.os.Parcelable

/**
 * Marker interface for parcelable domain objects.
 */
interface RootObject : Parcelable
