/*
 * Request carrying an entity id plus a type in extra params.
 */
package app.request

class TypedIdParams(entityId: Long, type: String) : BaseRequest() {
    init {
        setEntityId(entityId)
        extraParams["type"] = type
    }
}
