package gr.vallarel.widgets

import android.content.Context
import yg.PaymentsClient
import yg.PaymentsFactory

object LocationModule {

    /**
     * Builds a new client on every call, always with the same environment value.
     */
    fun createPaymentsClient(context: Context): PaymentsClient {
        val options = PaymentsFactory.Options.Builder()
                .setEnvironment(1)
                .build()
        return PaymentsFactory.getPaymentsClient(context, options)
    }

}
