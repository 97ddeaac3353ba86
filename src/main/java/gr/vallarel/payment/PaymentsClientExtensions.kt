/*
 * Requests Google Pay payment data from a raw JSON request string by first parsing it with
 * PaymentDataRequest.fromJson.
 */
package gr.vallarel.payment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient

fun PaymentsClient.loadPaymentData2(payloadJson: String): Task<PaymentData> {
  return loadPaymentData(PaymentDataRequest.fromJson(payloadJson))
}
