/*
 * Request whose init sets the include list to a shared "user" list; its builder adds nothing.
 */
package app.request

class UserRequest : BaseRequest() {
    init {
        setInclude(userPath)
    }

    companion object {
        private val userPath = listOf("user")
    }

    class UserRequestBuilder :
        BaseBuilder<UserRequest, UserRequestBuilder>(
            UserRequest::class.java
        )
}
