/*
 * Reasons a JWT check can fail, carried in the code field of AuthError.Jwt.
 */
package auth

enum class ErrorCode {
    TIME_CONSTRAINT_FAILURE,
    DECRYPTION_FAILED,
    HEADER_TYPE_INCOMPATIBLE,
    PAYLOAD_CONTENT_MISSING,
    INVALID_SIGNATURE,
    IDENTIFIER_MISMATCH,
    UNKNOWN,
    TOKEN_NOT_AVAILABLE
}
