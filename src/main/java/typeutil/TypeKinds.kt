package typeutil

/**
 * Holds the Kind enum that types.TypeSystemContext.getTypeKind returns.
 */
object TypeKinds {
    enum class Kind
}
