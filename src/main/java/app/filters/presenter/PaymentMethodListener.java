/*
 * Personalization view contract specialised to lists of key-value payment entries.
 */
package app.filters.presenter;

import vallarel.sdk.data.rest.model.GenericKeyValueEntry;

public interface PaymentMethodListener extends PersonalizationListener<GenericKeyValueEntry> {
}
