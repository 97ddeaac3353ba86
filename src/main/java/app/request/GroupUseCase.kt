package app.request

class GroupUseCase: BaseRequest() {

    /**
     * Every instance starts with includeOne set to "group".
     */
    init {
        includeOne = "group"
    }

    companion object

    class Builder : BaseBuilder<GroupUseCase, Builder>(GroupUseCase::class.java)
}
