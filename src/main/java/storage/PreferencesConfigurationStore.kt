package storage

import api.ConfigurationStore
import app.config.ApplicationConfiguration
import com.bluelinelabs.logansquare.LoganSquare
import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.data.rest.model.RestCurrency
import vallarel.sdk.domain.entities.config.Currency

/**
 * Keeps the application configuration that the start fetches. Its currency is also kept in the
 * preferences, so prices keep their format before the next fetch; until a configuration has been
 * set the currency is euro.
 */
class PreferencesConfigurationStore(private val preferences: PreferenceStore) : ConfigurationStore {

    @Volatile
    private var configuration: ApplicationConfiguration? = null

    override val applicationConfiguration: ApplicationConfiguration
        get() = configuration ?: ApplicationConfiguration(savedCurrency() ?: Currency.euro, null)

    override fun setConfiguration(config: ApplicationConfiguration) {
        configuration = config
        val currency = config.currency
        val restCurrency = RestCurrency(
            currency.symbol.value,
            currency.fullName.value,
            currency.abbreviation.value,
            currency.prefixSymbol,
            currency.decimalDigits,
            currency.decimalSeparator,
            currency.groupingSeparator
        )
        preferences.putString(KEY_CURRENCY, LoganSquare.serialize(restCurrency))
    }

    private fun savedCurrency(): Currency? =
        preferences.getString(KEY_CURRENCY, "").takeIf { it.isNotEmpty() }
            ?.let { LoganSquare.parse(it, RestCurrency::class.java).toCurrency() }

    private companion object {
        const val KEY_CURRENCY = "configuration.currency"
    }
}
