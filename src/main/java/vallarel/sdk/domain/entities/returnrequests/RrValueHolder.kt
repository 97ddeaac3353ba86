package vallarel.sdk.domain.entities.returnrequests

/**
 * A form component that holds the user's answer.
 */
interface RrValueHolder<T> {

    /** The answer as it stands. */
    val value: T

    /** True when the answer fills the component. */
    val isValid: Boolean

    /** Applies the user's pick; components answered in other ways keep their value. */
    fun setUserSelection(userSelection: T) {}
}
