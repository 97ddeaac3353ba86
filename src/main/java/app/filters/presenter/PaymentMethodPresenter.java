/*
 * Presenter for choosing a payment method. It seeds the selection from a personalization passed in
 * extras, fetches the available entries from the API into a local list, and on selection builds a
 * PaymentMethod. The parent then copies that into the personalization and flags it as edited.
 * restorePersonalization must run before a fetch completes, since it creates the list that
 * updatePaymentMethods fills. The list and the selection are kept in the saved-state bundle.
 */
package app.filters.presenter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.GenericKeyValueEntry;
import vallarel.sdk.data.rest.model.Meta;
import vallarel.sdk.domain.entities.personalization.PaymentMethod;
import vallarel.sdk.domain.entities.personalization.Personalization;

import api.PersonalizationApi;

import progress.ListResultConsumer;

import app.mvp.CallbackFactory;

public class PaymentMethodPresenter extends PersonalizationPresenter<PaymentMethodListener>  {

    private List<GenericKeyValueEntry> paymentMethods;
    private GenericKeyValueEntry selectedPaymentMethod;

    protected ListResultConsumer<List<GenericKeyValueEntry>> paymentMethodsCallback;

    public PaymentMethodPresenter(PersonalizationApi api) {
        super(api);
        // Bound once as a method reference, so every successful fetch lands in
        // updatePaymentMethods.
        paymentMethodsCallback = this::updatePaymentMethods;
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        paymentMethods = savedState.getParcelableArrayList("vallarel.blp.payment.methods");
        selectedPaymentMethod = savedState.getParcelable("vallarel.blp.selected.payment.method");
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        super.saveInstanceState(outState);
        // The raw cast requires an ArrayList, which holds for the list created in
        // restorePersonalization and for the one read back in restoreState.
        outState.putParcelableArrayList("vallarel.blp.payment.methods", (ArrayList) paymentMethods);
        outState.putParcelable("vallarel.blp.selected.payment.method", selectedPaymentMethod);
    }

    public List<GenericKeyValueEntry> getPaymentMethods() {
        return paymentMethods;
    }

    public GenericKeyValueEntry getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    /**
     * Restores the personalization from the given extras and selects its first payment method.
     *
     * @param extras    The bundle holding the {@code Personalization} instance.
     */
    public void restorePersonalization(Bundle extras) {
        Personalization personalization = extras.getParcelable("blp_personalization");
        // Passing null clears any filters held by the parent settings.
        super.setPersonalizationAndFilters(personalization, null);

        // Takes the first key yielded by the map's iterator as the selection; with several
        // entries, which one comes first depends on the map type. getPaymentMethod must be
        // non-null.
        if(personalization!=null && !personalization.getPaymentMethod().getType().isEmpty()) {
            if(!personalization.getPaymentMethod().getType().isEmpty()) {
                String paymentMethodKey = personalization.getPaymentMethod().getType().keySet().iterator().next();
                selectedPaymentMethod = new GenericKeyValueEntry(paymentMethodKey, personalization.getPaymentMethod().getType().get(paymentMethodKey));
            }
        }
        // Starts an empty list each time, dropping entries loaded earlier until loadPaymentMethods
        // runs again.
        paymentMethods = new ArrayList<>();
    }

    public void loadPaymentMethods() {
        // Ignores calls while a fetch is outstanding, so repeated requests issue one call; the
        // success path clears the flag in updatePaymentMethods.
        if (isLoading()) {
            return;
        }
        setLoading(true);
        clearError();
        api.getKeyValueEntries(paymentMethodsCallback, CallbackFactory.defaultFailureCallback(this));
    }

    private void updatePaymentMethods(List<GenericKeyValueEntry> result, Meta meta) {
        setLoading(false);
        // Refills the existing list instead of replacing it, so the list returned by
        // getPaymentMethods stays the same object.
        paymentMethods.clear();
        paymentMethods.addAll(result);
        runOnView(listener -> listener.setData(result));
    }

    /**
     * The new PaymentMethod holds only the chosen key and value; setPaymentMethod needs a
     * personalization to be set already.
     */
    public void selectPaymentMethod(GenericKeyValueEntry data) {
        selectedPaymentMethod = data;
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.getType().put(data.key, data.value);
        setPaymentMethod(paymentMethod);
    }
}
