package vallarel.sdk.data.rest.model

/** Converts a raw [LineItemMessage] (REST DTO) with its [vallarel.sdk.domain.entities.cart.LineItemMessage] domain model representation. */
fun LineItemMessage?.toDomainLineItemMessage() = this?.takeIf { !it.text.isNullOrBlank() }?.let {
    vallarel.sdk.domain.entities.cart.LineItemMessage(
        url = it.url,
        text = it.text.orEmpty(),
        tooltip = it.tooltip
    )
}
