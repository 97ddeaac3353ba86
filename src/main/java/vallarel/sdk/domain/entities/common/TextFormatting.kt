package vallarel.sdk.domain.entities.common

import android.os.Parcelable

/**
 * Marker interface for inline text formatting spans.
 */
public sealed interface TextFormatting : Parcelable
