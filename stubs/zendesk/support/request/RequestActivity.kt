// Stand-in for the Zendesk support SDK's request form (zendesk.support.request), which no registry
// serves here; a support ticket service is not rebuilt. Only what the help desk
// (gr.vallarel.ui.helpdesk.HelpDeskActivity) calls: the builder keeps the request's subject and
// ticket form, and show() opens no form (there is no service to send the request to).
package zendesk.support.request

import android.content.Context
import zendesk.support.CustomField

object RequestActivity {

    fun builder() = Builder()

    class Builder {
        private var subject: String? = null
        private var ticketFormId: Long? = null
        private var fields: List<CustomField> = emptyList()

        fun withRequestSubject(subject: String) = apply { this.subject = subject }

        fun withTicketForm(id: Long, fields: List<CustomField>) = apply {
            ticketFormId = id
            this.fields = fields
        }

        fun config() = Config(subject, ticketFormId, fields)

        fun show(context: Context, config: Config) = Unit
    }

    class Config(val subject: String?, val ticketFormId: Long?, val fields: List<CustomField>)
}
