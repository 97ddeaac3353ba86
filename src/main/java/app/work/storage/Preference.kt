package app.work.storage

/**
 * The representation of a key value pair
 * that holds the information of a preference.
 */
data class Preference(
    val key: String,
    val value: Long?
) {

  /**
   * Booleans are stored as numbers, for example true becomes 1L.
   */
  constructor(key: String, value: Boolean) : this(key, if (value) 1L else 0L)
}
