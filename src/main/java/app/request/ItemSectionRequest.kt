package app.request

class ItemSectionRequest : BaseRequest() {
    class Builder : BaseBuilder<ItemSectionRequest, Builder>(ItemSectionRequest::class.java) {
        fun withItemId(itemId: Int): Builder {
            // The id is stored as text, and calling this again overwrites the previous item_id.
            mInstance.singleValueArguments["item_id"] = itemId.toString()
            return self()
        }

        fun withSection(section: String): Builder {
            mInstance.singleValueArguments["section"] = section
            return self()
        }
    }
}
