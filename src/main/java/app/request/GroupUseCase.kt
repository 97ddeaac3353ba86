/*
 * Request preset by setIncludeOne to include "group", built through BaseBuilder.
 */
package app.request

class GroupUseCase: BaseRequest() {

    init {
        setIncludeOne("group")
    }

    companion object

    class Builder : BaseBuilder<GroupUseCase, Builder>(GroupUseCase::class.java)
}
