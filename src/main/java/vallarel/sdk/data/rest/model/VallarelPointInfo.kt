package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Information about a VallarelPoint where customers can collect their orders.
 */
@JsonObject
class VallarelPointInfo : RootObject() {
    /** The name of the street. */
    @JsonField(name = arrayOf("street_name"))
    var streetName: String? = null


    /** The street number. */
    @JsonField(name = arrayOf("street_number"))
    var streetNumber: String? = null


    /**
     * The city where the point is located.
     */
    @JsonField(name = arrayOf("city"))
    var city: String? = null


    /**
     * The ZIP or postal code of the area where the point is located.
     */
    @JsonField(name = arrayOf("zip"))
    var zip: String? = null


    /**
     * The working hours of the point.
     */
    @JsonField(name = arrayOf("working_hours"))
    var workingHours: String? = null


    /**
     * Information about when the order can be collected.
     */
    @JsonField(name = arrayOf("pickup_from"))
    var pickupFrom: String? = null


    /**
     * A label that shows information about the deadline for collecting the orders.
     */
    @JsonField(name = arrayOf("deadline_label_text"))
    var deadlineLabelText: String? = null


    /**
     * An Action resource for the VallarelPoint name.
     */
    @JsonField(name = arrayOf("locker_name_action"))
    var lockerNameAction: RestAction? = null

    /**
     * The mapper reads and writes this field as a plain string under "locker".
     */
    @JsonField(name = arrayOf("locker"))
    var locker: String? = null
}
