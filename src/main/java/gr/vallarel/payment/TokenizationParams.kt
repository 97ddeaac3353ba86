/*
 * Wraps a payment token in a single-entry map under the tokenization_data key.
 */
package gr.vallarel.payment

object TokenizationParams {
  fun createTokenizationData(token: String): HashMap<String, Any> {
    return hashMapOf("tokenization_data" to token)
  }
}
