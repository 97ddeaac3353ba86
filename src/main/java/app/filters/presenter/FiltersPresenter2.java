/*
 * Presenter that keeps a BlpSettings (personalization plus filters) for a PersonalizationView and
 * tracks whether the personalization was edited locally. The setters raise that flag.
 * loadPersonalization reads it to choose between saving remotely and redisplaying the current
 * value. The save callback clears the flag and pushes the returned personalization to the view.
 * Settings and flag are carried across recreation through saveInstanceState and restoreState.
 */
package app.filters.presenter;

import android.os.Bundle;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.BlpSettings;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.domain.entities.map.Location;
import vallarel.sdk.domain.entities.personalization.Personalization;

import app.screen.base.DataView;

import api.PersonalizationApi;

import progress.ResultConsumer;

import presenter.BasePresenter;
import app.mvp.CallbackFactory;

public class FiltersPresenter2 extends BasePresenter<PersonalizationView> {

    private final PersonalizationApi api;
    /**
     * restoreState replaces this object, so a reference obtained earlier from getSettings no
     * longer follows the presenter after a restore.
     */
    private BlpSettings settings = new BlpSettings();

    /**
     *  Stores if a personalization has been edited.
     *  A save call will be performed only if {@code personalizationUpdated} is true.
     */
    private boolean personalizationUpdated;

    public FiltersPresenter2(PersonalizationApi api) {
        super();
        this.api = api;
    }

    /**
     * Builds the save success handler: it resets the edit flag so the next load will not save
     * again, stores the returned personalization object directly, and passes it to the view
     * through runOnView.
     */
    public static ResultConsumer<Personalization> personalizationCallback(FiltersPresenter2 presenter) {
        CallbackFactory.prepare(presenter);
        return (data, meta) -> {
            presenter.personalizationUpdated = false;
            presenter.settings.personalization = data;
            presenter.runOnView(view -> view.setPersonalization(data));
        };
    }

    private void showSettings(PersonalizationView view) {
        view.setData(settings);
    }

    private void showPersonalization(PersonalizationView view) { view.setPersonalization(settings.personalization); }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // Keys must match those in saveInstanceState; a bundle without the settings key leaves
        // settings null.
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
     * Restores the personalization and the filters from the given extras.
     *
     * @param extras    The bundle holding the {@code Personalization} and {@code Filters} instances.
     */

    public void restoreFromBundle(Bundle extras) {
        // Overwrites both parts without raising the edit flag, so a following loadPersonalization
        // only redisplays them.
        settings.personalization = extras.getParcelable("blp_personalization");
        settings.filters = extras.getParcelable("blp_personalization_filters");
    }

    public void refreshSettings() {
        runOnView(this::showSettings);
    }

    /**
     * Saves the personalization on remote if it was edited, otherwise shows the current one.
     */
    public void loadPersonalization() {
        runOnView(DataView::showLoading);
        // Saves only when edited and non-null; otherwise the current value, which may be null, is
        // shown.
        if(personalizationUpdated && settings.personalization!=null){
            api.savePersonalization(settings.personalization, personalizationCallback(this), CallbackFactory.defaultFailureCallback(this));
        } else {
            runOnView(this::showPersonalization);
        }
    }



    public void addApplied(Applied s) {
        // settings.filters must already be set, for example by restoreFromBundle, before adding an
        // applied entry.
        settings.filters.setApplied(new Applied(s));
    }

    /**
     * Set the given location.
     */
    public void setLocation(Location location) {
        FiltersPresenter2 presenter = this;
        // Swaps in the result of copy with the new location and the current payment method; the
        // personalization must be non-null. The flag then makes the next load save it.
        presenter.settings.personalization = presenter.settings.personalization.copy(location, presenter.settings.personalization.getPaymentMethod());
        presenter.personalizationUpdated = true;
    }

    /**
     * Raises the edit flag even when the same object is passed again, so the next load always
     * saves.
     */
    public void setPersonalization(Personalization personalization) {
        this.settings.personalization = personalization;
        this.personalizationUpdated = true;
    }
}
