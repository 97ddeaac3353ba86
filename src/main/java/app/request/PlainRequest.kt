/*
 * A request with no fields of its own beyond BaseRequest.
 */
package app.request

class PlainRequest : BaseRequest() {
    class Builder : BaseBuilder<PlainRequest, Builder>(PlainRequest::class.java)
}
