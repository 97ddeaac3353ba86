/*
 * An alert request with no fields of its own, built through BaseBuilder.
 */
package app.request

class AlertRequest: BaseRequest() {
    class Builder: BaseBuilder<AlertRequest, Builder>(AlertRequest::class.java)
}
