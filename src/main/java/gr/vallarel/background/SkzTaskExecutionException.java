package gr.vallarel.background;

/**
 * Carries a checked failure out of a background task's compute step.
 */
public class SkzTaskExecutionException extends RuntimeException {
    public SkzTaskExecutionException(Throwable cause) {
        super(cause);
    }
}
