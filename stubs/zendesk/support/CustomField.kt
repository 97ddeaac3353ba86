// Stand-in for the Zendesk support SDK (zendesk.support), which no registry serves here; a support
// ticket service is not rebuilt. Only what the help desk (gr.vallarel.ui.helpdesk.HelpDeskActivity)
// calls: a request's custom field, the value of a ticket form's field.
package zendesk.support

class CustomField(val id: Long?, val value: String)
