/*
 * Builds a request by writing the item id and section straight into the inherited extraParams.
 */
package app.request

class ItemSectionRequest : BaseRequest() {
    class Builder : BaseBuilder<ItemSectionRequest, Builder>(ItemSectionRequest::class.java) {
        fun withItemId(itemId: Int): Builder {
            // The id is sent as text, e.g. 42 becomes "42".
            mInstance.extraParams["item_id"] = itemId.toString()
            return self()
        }

        fun withSection(section: String): Builder {
            mInstance.extraParams["section"] = section
            return self()
        }
    }
}
