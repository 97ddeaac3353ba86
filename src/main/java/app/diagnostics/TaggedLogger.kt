/*
 * Logger implementation that is given a priority and a tag when it is constructed.
 */
package app.diagnostics

class TaggedLogger(private val priority: Int, private val tag: String) : Logger {
  override fun logException(e: Exception) {
    e.message
  }

  override fun log(msg: String) {
  }
}
