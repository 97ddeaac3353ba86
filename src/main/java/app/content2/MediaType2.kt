package app.content2

/**
 * A media type definition.
 *
 * @property representation the media type string representation.
 */
class MediaType2(val representation: String) {
  companion object {
    /** Any subtype of text. */
    val TEXT_ANY = MediaType2("text/*")

    /** Plain text. */
    val TEXT_PLAIN = MediaType2("text/plain")

    /** HTML text. */
    val TEXT_HTML = MediaType2("text/html")

    /** Any subtype of image. */
    val IMAGE_ANY = MediaType2("image/*")

    /** Any media type. */
    val ANY = MediaType2("*/*")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediaType2) return false

    return (representation == other.representation)
  }

  /**
   * Derived from the same string as equals, so equal instances hash alike.
   */
  override fun hashCode(): Int = representation.hashCode()

  override fun toString(): String = "MediaType(representation='$representation')"
}
