package app.request

/**
 * A shop's details, the shop named by the entity id.
 */
class ShopRequest : BaseRequest() {
    class Builder : BaseBuilder<ShopRequest, Builder>(ShopRequest::class.java)
}
