/*
 * Reacts to SylaFen events from a flow. It can close the sheet by clearing the message and
 * visibility compose states, or show error and notice messages through the supplied callback. It
 * can also pass an error action to the presenter. Events that arrive while the fragment is not
 * added are dropped.
 */
package gr.vallarel.ui.sku.vertical

import app.api.ApiException
import app.infomessage.ErrorMessage
import infomessage.Message
import app.infomessage.NoticeMessage
import app.sylafen.CloseBottomSheetEffect
import app.sylafen.ErrorEffect
import app.sylafen.ServiceCheckedEffect
import app.sylafen.ServiceUncheckedEffect
import app.sylafen.SylaFenEvent
import app.sylafen.ShowErrorEffect
import com.niobiumlabs.android.apps.vallarel.R
import kotlinx.coroutines.flow.FlowCollector

private class PromoStateCollector<T>(
        private val fragment: SkuVerticalFragment,
        private val messageState: androidx.compose.runtime.MutableState<Message?>,
        private val sheetVisible: androidx.compose.runtime.MutableState<Boolean>,
        private val showMessage: kotlin.jvm.functions.Function1<Message, kotlin.Unit>
) : FlowCollector<SylaFenEvent> {
    override suspend fun emit(value: SylaFenEvent) {
        // Returning early keeps fragment.resources and presenter from being used without a host;
        // such events are lost, not queued.
        if (!fragment.isAdded) {
            return
        }

        when {
            // Clears any message and sets the sheet visibility flag to false.
            value == CloseBottomSheetEffect -> {
                messageState.value = null
                sheetVisible.value = false
            }
            // The text falls back to the generic API error message, and to an empty string if that
            // is null as well.
            value is ErrorEffect -> {
                showMessage(
                        ErrorMessage(
                                (value.error.message ?: ApiException.genericError().message).orEmpty()
                        )
                )
            }
            value is ShowErrorEffect -> {
                fragment.presenter.show(value.action)
            }
            value is ServiceCheckedEffect -> {
                showMessage(
                        NoticeMessage(fragment.resources.getString(R.string.additional_services_promo_added))
                )
            }
            // Any other SylaFenEvent matches no branch and is ignored.
            value is ServiceUncheckedEffect -> {
                showMessage(
                        NoticeMessage(fragment.resources.getString(R.string.additional_services_promo_removed))
                )
            }
        }
    }
}
