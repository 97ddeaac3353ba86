/*
 * Builds a Wallet PaymentsClient for the given context, with its environment set through the
 * options builder.
 */
package gr.vallarel.widgets

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet

object LocationModule {

    fun createPaymentsClient(context: Context): PaymentsClient {
        val options = Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .build()
        return Wallet.getPaymentsClient(context, options)
    }

}
