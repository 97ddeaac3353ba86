package app.signin;

/**
 * Marker type of the last SignInOptions constructor parameter; it holds nothing and is never read.
 */
final class SignInOptionsMarker {
    private SignInOptionsMarker() {
    }
}
