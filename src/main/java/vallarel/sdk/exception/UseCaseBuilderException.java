/*
 * Unchecked wrapper around another throwable, whose toString becomes this exception's message.
 */
package vallarel.sdk.exception;

public class UseCaseBuilderException extends RuntimeException {

    public UseCaseBuilderException(Throwable e) {
        super(e);
    }
}
