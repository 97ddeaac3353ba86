/*
 * Callback contract that receives a user id string and returns nothing.
 */
package remote.datasource

interface UserIdHandler {
    fun handle(userId: String)
}
