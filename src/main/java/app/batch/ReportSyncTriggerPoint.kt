/*
 * Lists the causes that can start a report sync, each paired with a short name used when the value
 * is serialized.
 */
package app.batch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization each constant is written and read by its SerialName string rather
 * than its Kotlin name, so renaming a constant is harmless but editing a SerialName changes the
 * encoded value.
 */
@Serializable
@Suppress("UNUSED")
internal enum class ReportSyncTriggerPoint {
    @SerialName("a_bg")
    APP_BACKGROUND,

    @SerialName("bg_s_ret")
    BACKGROUND_SYNC_RETRY,

    @SerialName("pn_deeplink")
    PUSH_NOTIFICATION_DEEPLINK,

    @SerialName("pn_sync")
    PUSH_NOTIFICATION_SYNC_DATA,

    @SerialName("a_fg_pf")
    APP_FOREGROUND_PERIODIC_FLUSH,

    @SerialName("e_t_e_f")
    EVENT_TRIGGERED_DATA_FLUSH,

    @SerialName("a_bg_pf")
    APP_BACKGROUND_PERIODIC_FLUSH,

    @SerialName("b_c_l")
    EVENT_BATCH_COUNT_LIMIT_REACHED,

    @SerialName("u_a_uid")
    SET_USER_ATTRIBUTE_UNIQUE_ID,

    @SerialName("force_logout")
    FORCE_LOGOUT,

    @SerialName("s_i_d_m_t")
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED,

    @SerialName("ses_exp")
    USER_SESSION_EXPIRED,

    @SerialName("user_logout")
    USER_LOGOUT,

    @SerialName("del_user")
    DELETE_USER,

    @SerialName("unreg_user")
    UN_REGISTER_USER,

    @SerialName("a_open")
    APP_OPEN,

    @SerialName("a_bg_fbk")
    APP_BACKGROUND_FALLBACK,

    @SerialName("u_id_set_update")
    USER_IDENTIFIER_SET_OR_UPDATE,
}
