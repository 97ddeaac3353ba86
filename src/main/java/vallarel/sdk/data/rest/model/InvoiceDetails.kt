/*
 * Holds the invoice fields that its LoganSquare mapper reads and writes; every field starts as an
 * empty string, and the JSON key vat_number maps to vatNumber.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class InvoiceDetails : BaseObject() {

    @JsonField
    var address: String = ""

    @JsonField
    var company: String = ""

    @JsonField
    var doy: String = ""

    @JsonField
    var profession: String = ""

    @JsonField(name = ["vat_number"])
    var vatNumber: String = ""

}
