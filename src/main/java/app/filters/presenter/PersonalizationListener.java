/*
 * View contract that shows paged lists of T and receives a personalization to apply.
 */
package app.filters.presenter;

import java.util.List;

import vallarel.sdk.domain.entities.personalization.Personalization;

import app.screen.base.PagedDataView;

public interface PersonalizationListener<T> extends PagedDataView<List<T>> {
    void applyPersonalization(Personalization personalization);
}
