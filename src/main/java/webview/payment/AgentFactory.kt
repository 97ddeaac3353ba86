package webview.payment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

/**
 * Hands the screen the Google Pay [task] to resolve; its result comes back as [PaymentSucceeded].
 */
data class AgentFactory(val task: Task<PaymentData>) : WebViewSideEffect
