package vallarel.sdk.domain.entities.location

import addresslabel.AddressLabelKind
import vallarel.sdk.domain.entities.cart.DeliveryAddress
import vallarel.sdk.domain.entities.cart.SupportedCountry
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The user's delivery location as the address picker shows it: the shipping countries, the saved
 * addresses with the selected one, and the call-to-action texts by kind.
 */
class LocationInfo(
    val availableCountries: List<SupportedCountryInfo>,
    val selectedCountry: SupportedCountry,
    val addresses: List<DeliveryAddress>,
    val selectedAddress: DeliveryAddress?,
    val title: String,
    val countriesLabel: String,
    val mode: AddressPickerMode,
    val ctas: Map<AddressLabelKind, NonBlankString>,
)
