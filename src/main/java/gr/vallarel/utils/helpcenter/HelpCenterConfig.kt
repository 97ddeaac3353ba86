package gr.vallarel.utils.helpcenter

import zendesk.support.CustomField

/**
 * What a help request from a screen carries: its tag, subject, origin and the help desk's fields
 * (the order's number in [ORDER_ID_FIELD]).
 */
class HelpCenterConfig(
    val tag: String,
    val subject: String,
    val origin: String,
    val fields: List<CustomField>,
) {

    fun build(): HelpCenterConfig = this

    /** The value of the field of this id; null without it. */
    fun fieldValue(field: CustomField): String? = fields.firstOrNull { it.id == field.id }?.value

    companion object {
        /** The help desk's field of an order's number. */
        @JvmField
        val ORDER_ID_FIELD = CustomField(360000000001L, "")
    }
}
