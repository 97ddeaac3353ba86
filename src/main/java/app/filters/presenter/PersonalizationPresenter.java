/*
 * Generic presenter base that holds a BlpSettings with a personalization and filters and records
 * whether the personalization was changed locally. setLocation and setPaymentMethod build a new
 * personalization through copy and raise the flag. saveSettings then either posts the
 * personalization to the API or reapplies the current value to the listener. The save callback
 * clears the flag and hands the server result to the listener. Settings and flag are stored in and
 * restored from the instance-state bundle under fixed keys.
 */
package app.filters.presenter;

import android.os.Bundle;

import vallarel.sdk.data.rest.model.BlpSettings;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.domain.entities.map.Location;
import vallarel.sdk.domain.entities.personalization.PaymentMethod;
import vallarel.sdk.domain.entities.personalization.Personalization;

import api.PersonalizationApi;

import app.screen.base.DataView;

import progress.ResultConsumer;

import presenter.BasePresenter;
import app.mvp.CallbackFactory;

public class PersonalizationPresenter<V extends PersonalizationListener> extends BasePresenter<V> {

    protected final PersonalizationApi api;
    private BlpSettings settings = new BlpSettings();

    /**
     *  Stores if a personalization has been edited.
     *  A save call will be performed only if {@code personalizationUpdated} is true.
     */
    private boolean personalizationUpdated;

    public PersonalizationPresenter(PersonalizationApi api) {
        super();
        this.api = api;
    }

    /**
     * Returns the save success handler. It clears the flag, stores a new Personalization built
     * from the response's location and payment method, and applies the response object itself to
     * the listener. As a result, presenter and listener hold different objects.
     */
    public static <V extends PersonalizationListener> ResultConsumer<Personalization> personalizationCallback(PersonalizationPresenter<V> presenter) {
        CallbackFactory.prepare(presenter);
        return (data, meta) -> {
            presenter.personalizationUpdated = false;
            presenter.settings.personalization = new Personalization(data.getLocation(), data.getPaymentMethod());
            presenter.runOnView(listener -> listener.applyPersonalization(data));
        };
    }

    /**
     * Notify the provided listeners with the data coming from
     * the personalization.
     *
     * @param listener  The view to notify.
     */
    private void notifyListener(PersonalizationListener listener) {
        listener.applyPersonalization(settings.personalization);
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // Keys must match those in saveInstanceState; the setters below need settings and its
        // personalization to be non-null after a restore.
        settings = savedState.getParcelable("vallarel.blp.settings.data");
        personalizationUpdated = savedState.getBoolean("vallarel.blp.settings.personalization.updated");
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        super.saveInstanceState(outState);
        outState.putParcelable("vallarel.blp.settings.data", settings);
        outState.putBoolean("vallarel.blp.settings.personalization.updated", personalizationUpdated);
    }

    public BlpSettings getSettings() {
        return settings;
    }

    /**
     * Sets the personalization and the filters of the settings.
     */
    public void setPersonalizationAndFilters(Personalization personalization, Filters filters) {
        // Sets both parts without raising the edit flag, so a later saveSettings only reapplies
        // them.
        this.settings.personalization = personalization;
        this.settings.filters = filters;
    }

    /**
     * Saves the personalization on remote if it was edited, otherwise shows the current one.
     */
    public void saveSettings() {
        runOnView(DataView::showLoading);
        if (personalizationUpdated) {
            api.savePersonalization(settings.personalization, personalizationCallback(this), CallbackFactory.defaultFailureCallback(this));
        } else {
            runOnView(this::notifyListener);
        }
    }

    /**
     * Set the given location.
     */
    public void setLocation(Location location) {
        PersonalizationPresenter<V> presenter = this;
        // Swaps in a copy with the new location and the current payment method, then raises the
        // flag so saveSettings posts it.
        presenter.settings.personalization = presenter.settings.personalization.copy(location, presenter.settings.personalization.getPaymentMethod());
        presenter.personalizationUpdated = true;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        // Keeps the current location and replaces only the payment method;
        // PaymentMethodPresenter.selectPaymentMethod reaches this.
        settings.personalization = settings.personalization.copy(settings.personalization.getLocation(), paymentMethod);
        personalizationUpdated = true;
    }
}
