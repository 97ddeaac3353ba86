package vallarel.sdk.domain.entities.privacy

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission.ESSENTIAL
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission.UNKNOWN

/**
 * This class represents all the permissions a user has.
 */
class Permissions constructor(permissions: MutableMap<Permission, Boolean>) : RootObject {

    // Internal storage of the permissions
    private val permissionMap: MutableMap<Permission, Boolean> = permissions

    /**
     * The map passed in is stored without copying, so these writes also change the caller's map.
     */
    init {
        // Essential permission should be always enabled thus will never be added or removed in
        // the Permissions map.
        permissionMap[ESSENTIAL] = true
        // UNKNOWN never stays in the map, so isGranted(UNKNOWN) is always false unless it is added
        // again later.
        permissionMap.remove(UNKNOWN)
    }

    /**
     * Remove a specific permission so the user no longer granted this specific permission.
     */
    fun removePermissions(vararg toBeRemoved: Permission) {
        // ESSENTIAL is skipped, so it stays true however often permissions are removed. Removal
        // stores false rather than deleting the key.
        toBeRemoved.filter { it != ESSENTIAL }.forEach { permissionMap[it] = false }
    }

    /**
     * Remove all the permission so the user has not a granted permission for everything.
     */
    fun removeAllPermissions() {
        // ESSENTIAL passes this filter but removePermissions drops it, so the result keeps only
        // ESSENTIAL granted.
        removePermissions(*(Permission.values().filter {
            it != UNKNOWN
        }.toTypedArray()))
    }

    /**
     * Add a specific permission so the user is granted this specific permission.
     */
    fun addPermissions(vararg toBeAdded: Permission) {
        // UNKNOWN is filtered out so adding can never bring it back after init removed it.
        toBeAdded.filter { it != UNKNOWN }.forEach { permissionMap[it] = true }
    }

    /**
     * Add all the permission so the user has granted permission for everything.
     */
    fun addAllPermissions() {
        addPermissions(*(Permission.values().filter { it != UNKNOWN }.toTypedArray()))
    }

    /**
     * Return an EnabledPermissions object which includes all the permission the user has current
     * enabled.
     */
    fun getEnabledPermissions(): EnabledPermissions {
        // Order follows the map's iteration order, e.g. ESSENTIAL and TARGETING true gives
        // "ESSENTIAL|TARGETING".
        return EnabledPermissions(permissionMap.filter { it.value }.keys.toList(), "|")
    }

    /**
     * Return if a specific permission is granted or not.
     */
    fun isGranted(permission: Permission) = permissionMap[permission] ?: false

    /**
     * Return all the permissions and their status.
     */
    fun getPermissions() = permissionMap.toMap()

    override fun describeContents(): Int = 0

    /**
     * Layout is a size, then a name and a 0/1 flag per entry; PermissionsCreator reads the same
     * pairs in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(permissionMap.size)
        for ((key, value) in permissionMap) {
            dest.writeString(key.name)
            dest.writeInt(if (value) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permissions> = PermissionsCreator()
    }

    override fun toString(): String {
        // With ESSENTIAL true and TARGETING false this gives "[ESSENTIAL, true][TARGETING,
        // false]".
        return permissionMap.map { "${it.key}, ${it.value}" }.joinToString(prefix = "[",
                                                                           postfix = "]",
                                                                           separator = "][")
    }

    class PermissionsCreator : Parcelable.Creator<Permissions> {
        /**
         * A LinkedHashMap keeps the parcel order. The constructor then forces ESSENTIAL to true
         * and drops UNKNOWN again.
         */
        override fun createFromParcel(p: Parcel): Permissions {
            val mapSize = p.readInt()
            val permissionMap: MutableMap<Permission, Boolean> = LinkedHashMap(mapSize)

            for (i in 0 until mapSize) {
                permissionMap[Permission.valueOf(p.readString()!!)] = p.readInt() != 0
            }
            return Permissions(permissionMap)
        }

        override fun newArray(size: Int): Array<Permissions?> {
            return arrayOfNulls(size)
        }
    }
}
