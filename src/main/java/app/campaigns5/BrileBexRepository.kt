/*
 * Contract for sending one g_2 request and getting an f_2 back.
 */
package app.campaigns5

import brilebex.g_2
import yo.f_2

interface BrileBexRepository {
    fun syncBrileBexClick(request: g_2): f_2
}
