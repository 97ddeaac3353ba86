/*
 * A user-profile request that adds optional template, sex and birthyear entries to the base
 * parameters. Its own three fields also count in equals and hashCode.
 */
package app.request

import java.util.Objects
import app.domain.util.NonBlankChecks.hasText

class UserProfileRequest : BaseRequest() {

    private var isAccount: Boolean = false

    private var gender: String? = null

    private var birthYear: String? = null

    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                other is UserProfileRequest && isAccount == other.isAccount &&
                gender == other.gender && birthYear == other.birthYear
    }

    override fun hashCode(): Int {
        // super.hashCode() is mixed in to match equals, which also requires super.equals to hold.
        return Objects.hash(isAccount, gender, birthYear, super.hashCode())
    }

    override fun buildParams(): MutableMap<String, Any> {
        val params = super.buildParams()
        if (isAccount) {
            params["template"] = "account"
        }
        // Gender and birth year are added only when hasText accepts them; otherwise the key is
        // left out rather than sent empty.
        if (hasText(gender)) {
            params["sex"] = gender
        }
        if (hasText(birthYear)) {
            params["birthyear"] = birthYear
        }
        return params
    }

    class Builder : BaseBuilder<UserProfileRequest, Builder>(UserProfileRequest::class.java) {

        fun withGender(gender: String?): Builder {
            mInstance.gender = gender
            return this
        }

        fun withBirthYear(year: String?): Builder {
            mInstance.birthYear = year
            return this
        }
    }
}
