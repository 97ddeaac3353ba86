/*
 * Immutable pair of a country code string and its Country entity; neither constructor argument is
 * checked, so either may be null.
 */
package gr.vallarel.utils;

import vallarel.sdk.domain.entities.map.Country;

/**
 * An object representing a country selection
 */
public class CountrySelection {
    private final String countryCode;
    private final Country country;

    public CountrySelection(String countryCode, Country country) {
        this.countryCode = countryCode;
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
