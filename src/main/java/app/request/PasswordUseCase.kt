/*
 * Request carrying a password, which stays empty until the builder's pass call sets it.
 */
package app.request

class PasswordUseCase : BaseRequest() {

    var password: String = ""
        private set

    class Builder : BaseBuilder<PasswordUseCase, Builder>(PasswordUseCase::class.java) {
        fun pass(pass: String): Builder {
            mInstance.password = pass
            return this
        }
    }
}
