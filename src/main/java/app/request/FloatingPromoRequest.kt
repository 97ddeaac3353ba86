/*
 * A request carrying a web URL and a payload map, both set by its constructor.
 */
package app.request

import vallarel.sdk.domain.entities.common.WebUrl

class FloatingPromoRequest(val url: WebUrl, val payload: HashMap<String, Any>) : BaseRequest()
