/*
 * Keeps one ApiDefinedRequest in memory: store replaces any earlier one, and get returns null
 * before the first store.
 */
package gr.vallarel.payment

import vallarel.sdk.domain.entities.request.ApiDefinedRequest

class ApiRequestHolder {
  private var request: ApiDefinedRequest? = null

  fun store(request: ApiDefinedRequest) {
    this.request = request
  }

  fun get(): ApiDefinedRequest? = request
}
