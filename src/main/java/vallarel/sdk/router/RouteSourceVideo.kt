/*
 * Sealed parcelable root of the video route sources, allowing exhaustive when checks.
 */
package vallarel.sdk.router

import android.os.Parcelable

public sealed class RouteSourceVideo: Parcelable
