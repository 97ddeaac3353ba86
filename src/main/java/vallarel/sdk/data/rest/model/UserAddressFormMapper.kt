/*
 * Queries the required and optional field-name lists of a nullable address form, treating a null
 * form or null list as empty.
 */
package vallarel.sdk.data.rest.model

/**
 * Required names come first, and names present in both lists appear twice.
 */
internal fun UserAddressForm?.allFields(): List<String> {
    return (this?.required ?: emptyList()) + (this?.optional ?: emptyList())
}

internal fun UserAddressForm?.containsOptionalField(field: String): Boolean {
    return this?.optional?.contains(field) == true
}

internal fun UserAddressForm?.containsRequiredField(field: String): Boolean {
    return this?.required?.contains(field) == true
}
