// Stand-in for the Zendesk support SDK's request form (zendesk.support.request), which no registry
// serves here; a support ticket service is not rebuilt. Only what the help desk
// (gr.vallarel.ui.helpdesk.HelpDeskActivity) calls: the form's builder, whose show() opens no form
// (there is no service to send the request to).
package zendesk.support.request

import android.content.Context
import zendesk.support.CustomField

object RequestActivity {

    fun builder() = Builder()

    class Builder {
        fun withRequestSubject(subject: String) = this

        fun withTicketForm(id: Long, fields: List<CustomField>) = this

        fun config() = this

        fun show(context: Context, config: Builder) = Unit
    }
}
