package app.content2

import android.net.Uri
import android.os.Bundle

/**
 * Immutable class holding transferable content.
 *
 * @property linkUri the link of the transferable content item, if any.
 * @property extras  [Bundle] Extras of the transferable content item.
 */
class PlatformTransferableContent(
  val linkUri: Uri?,
  val extras: Bundle
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlatformTransferableContent) return false

    return when {
      linkUri != other.linkUri -> false
      // Bundle does not override equals, so this holds only when both share the same extras
      // instance.
      extras != other.extras -> false
      else -> true
    }
  }

  override fun hashCode(): Int {
    // A null link counts as 0 when combined with the extras hash.
    return (linkUri?.hashCode() ?: 0) * 31 + extras.hashCode()
  }

  override fun toString(): String = "PlatformTransferableContent(linkUri=$linkUri, extras=$extras)"
}
