/*
 * Translates locker report events into the REST-layer LockerReportEvent model. The main mapper
 * switches on the concrete event subtype, and each branch fills only the fields that subtype
 * carries, adding a fixed status string where one applies. Error events take their message from
 * describeErrorCode, and Bluetooth events take their name from the private status helper.
 */
package vallarel.sdk.data.rest.model

import locker.BluetoothStatus
import locker.LockerBluetoothReportEvent
import locker.LockerConnectedReportEvent
import locker.LockerDataReceivedReportEvent
import locker.LockerErrorReportEvent
import locker.LockerOpenedReportEvent
import locker.LockerReportEvent as LockerReportEvent2
import locker.LockerUnlockAttemptReportEvent

fun LockerReportEvent2.toLockerReportEvent(): LockerReportEvent {
    val lockerReportEvent = this
    // This when is an expression with no else, so it must cover every event subtype, and a new
    // subtype needs its own branch here. Data-received and Bluetooth events set no status.
    return when (lockerReportEvent) {
        is LockerErrorReportEvent ->
            LockerReportEvent(
                status = "error",
                errorCode = lockerReportEvent.errorCode,
                errorMessage = describeErrorCode(lockerReportEvent.errorCode, lockerReportEvent.isHardwareError),
                eventTimeStamp = lockerReportEvent.eventTimestamp,
            )

        is LockerDataReceivedReportEvent ->
            LockerReportEvent(
                eventTimeStamp = lockerReportEvent.eventTimestamp,
                lockerUpdate = lockerReportEvent.lockerHardwareString,
            )

        is LockerConnectedReportEvent ->
            LockerReportEvent(
                status = "connected",
                eventTimeStamp = lockerReportEvent.eventTimestamp,
            )

        is LockerUnlockAttemptReportEvent ->
            LockerReportEvent(
                status = "tried_to_connect",
                eventTimeStamp = lockerReportEvent.eventTimestamp,
            )

        is LockerOpenedReportEvent ->
            LockerReportEvent(
                status = "delivered",
                eventTimeStamp = lockerReportEvent.eventTimestamp,
            )

        is LockerBluetoothReportEvent ->
            LockerReportEvent(
                eventTimeStamp = lockerReportEvent.eventTimestamp,
                bluetoothStatus = lockerReportEvent.bluetoothStatus.toStatusName(),

                )
    }
}

/**
 * Each of the three enum values maps to its lowercase name, and the missing else means a new
 * BluetoothStatus constant must be added here.
 */
private fun BluetoothStatus.toStatusName(): String {
    return when (this) {
        BluetoothStatus.ENABLED -> {
            "enabled"
        }

        BluetoothStatus.DISABLED -> {
            "disabled"
        }

        BluetoothStatus.UNKNOWN -> {
            "unknown"
        }
    }
}

/**
 * Hardware errors get one generic message that includes the code, except code 2, which has its own
 * text. Non-hardware errors look the code up in a fixed table and otherwise fall back to a generic
 * message with the code appended. For example, (5, false) matches no branch and returns that
 * fallback ending in 5.
 */
fun describeErrorCode(errorCode: Int, isHardware: Boolean): String {
    return if (isHardware) {
        if (errorCode == 2) {
            "Το συγκεκριμένο κλειδί εχει ήδη χρησιμοποιηθεί"
        } else {
            "Λάθους εξοπλισμού με κωδικό: $errorCode"
        }
    } else {
        when (errorCode) {
            -1 -> "Το κλειδί που χρησιμοποιείται για άνοιγμα είναι άκυρο"
            -2 -> "Δεν έχουν δοθεί οι απαραίτητες άδειες για το άνοιγμα"
            -3 -> "Αδυναμία σύνδεσης λόγω πολλαπλών ταυτόχρονων συνδέσεων"
            -4 -> "Τo Bluetooth δεν είναι ενεργοποιημένο"
            -5 -> "Διαδικασία σύνδεσης σε εξέλιξη"
            -6 -> "Διαδικασία ανοίγματος σε εξέλιξη"
            -7 -> "Αποσυνδεθήκατε απο το σημείο παραλαβής"
            -8 -> "Αποτυχία αποσύνδεσης, o εξοπλισμός δεν συνδέθηκε προηγουμένως"
            -9 -> "Αποτυχία αποσύνδεσης"
            -10 -> "Αποτυχία αποσύνδεσης"
            -11 -> "Αποτυχία ταυτοποίησης του χρήστη"
            133 -> "Πρόβλημα με το Bluetooth του εξοπλισμού παραλαβής (GATT)"
            140 -> "Δεν βρέθηκε εξοπλισμός παραλαβής"
            8 -> "Ο εξοπλισμός ειναι εκτός εμβέλειας"
            19 -> "Έληξε ο χρόνος σύνδεσης στον εξοπλισμό"
            else -> "Άγνωστο λάθος με κωδικό:$errorCode"
        }
    }
}
