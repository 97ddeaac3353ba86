/*
 * Stores pickup content sections in local database tables and reads them back as domain objects
 * for an offline content-section gateway. Reading walks four levels of child rows under each
 * section and maps them upward, so each parent object is built only after its children are.
 * Writing goes the other way: each parent row is inserted first, and the id that insert returns
 * becomes the parent key of its children. Every method runs on the IO dispatcher and returns any
 * thrown error as a database-error Failure instead of letting it propagate.
 */
package rest.mapper

import app.pickup.LockerAuthDraft
import app.pickup.PickupDeliveryDraft
import app.pickup.PickupOrderDraft
import app.pickup.PickupSection
import app.pickup.SydatixLockerDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.ApiException
import app.api.EmptyObject
import vallarel.sdk.domain.entities.section.AllContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.item.PickupOrder
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import result.Failure
import result.Result
import result.Success
import api.ContentSectionGateway
import app.locker.dao.ContentSectionDao
import app.locker.dao.LockerAuthDao
import app.locker.dao.PickupOrderDao
import app.locker.dao.SydatixLockerDao
import app.locker.dao.SydatixLockerPickupOrDeliveryDao

/**
 * Each DAO serves one table level, and the constructor lists them in the same parent-to-child
 * order that reads and writes follow: section, order, Sydatix locker, delivery, auth.
 */
internal class LocalOfflineHomeSectionsDataSource(
    private val contentSectionDao: ContentSectionDao,
    private val lockerPickupOrDeliverySectionItemDao: PickupOrderDao,
    private val sydatixLockerDao: SydatixLockerDao,
    private val sydatixLockerPickupOrDeliveryDao: SydatixLockerPickupOrDeliveryDao,
    private val sydatixLockerAuthDao: LockerAuthDao,
) : ContentSectionGateway {

    /**
     * Only sections stored with type 1 are read here. Because each level uses map, every list in
     * the result keeps the order in which its DAO returned the rows.
     */
    override suspend fun fetchContentSections(): Result<List<ContentSection>, ApiException> =
        withContext(Dispatchers.IO) {
            try {
                // The nesting mirrors the stored hierarchy: section, pickup orders, Sydatix
                // lockers, deliveries, then auths, each looked up by its parent's id.
                val section = contentSectionDao.getSectionsByType(1)
                    .map { section ->
                        val lockerOrders = lockerPickupOrDeliverySectionItemDao.getPickupOrders(section.id)
                            .map { order ->
                                val sydaTixLockers = sydatixLockerDao.getSydatixLockers(order.id)
                                    .map {
                                        // Here `it` is the locker row. The nested lambdas rebind
                                        // `it`: on the next level it is the delivery row, and
                                        // inside the auth map it is the auth row.
                                        val deliverers = sydatixLockerPickupOrDeliveryDao.getPickupOrDeliveries(it.id)
                                            .map {
                                                val auth = sydatixLockerAuthDao.getLockerAuths(it.id).map { it.toLockerAuth() }

                                                // Auths are converted first because the delivery
                                                // object is built with its finished auth list.
                                                it.toDelivery(auth)
                                            }
                                        it.toSydatixLocker(deliverers)
                                    }
                                order.toPickupOrder(sydaTixLockers)
                            }

                        section.toContentSection(lockerOrders)
                    }

                Success(section)
            } catch (e: Throwable) {
                // Catching Throwable means an error from any DAO call or conversion reaches the
                // caller as a Failure, not as an exception.
                Failure(ApiException.databaseError(e))
            }
        }

    override suspend fun updateOrderPickupSections(sections: List<ContentSectionOrderPickup>): Result<EmptyObject, ApiException> =
        withContext(Dispatchers.IO) {
            try {
                // Each section is written together with all its descendants before the next
                // section starts.
                sections.forEach { sectionOrderPickup ->
                    val pickupSection = PickupSection(sectionOrderPickup)
                    // The section row goes in first because pickupSection.id is the parent key
                    // given to every order draft below.
                    contentSectionDao.insert(pickupSection)

                    // If items is not an AllContentSectionItems, the cast throws and the catch
                    // below turns it into a database-error Failure.
                    for (section in (sectionOrderPickup.items as AllContentSectionItems<PickupOrder>).items) {
                        // insert returns the new row's id, and that id becomes the parent key of
                        // this order's locker rows.
                        val pickupOrderId = lockerPickupOrDeliverySectionItemDao.insert(PickupOrderDraft(pickupSection.id, section))

                        // Only Sydatix orders have child rows. Any other order is stored as the
                        // order row alone.
                        when (section) {
                            is PickupOrderSydaTix -> {
                                for (sydatixLocker in section.sydatixUnlockData.sydatixLockers) {
                                    val sydatixLockerId = sydatixLockerDao.insert(SydatixLockerDraft(pickupOrderId, sydatixLocker))

                                    for (delivery in sydatixLocker.pieces.pickupOrDelivery) {
                                        // The returned delivery id keys every auth draft, and all
                                        // of a delivery's auths are written in one insertAll call.
                                        val deliveryId = sydatixLockerPickupOrDeliveryDao.insert(PickupDeliveryDraft(sydatixLockerId, delivery))

                                        sydatixLockerAuthDao.insertAll(delivery.auth.map { LockerAuthDraft(deliveryId, it) })
                                    }
                                }
                            }
                        }
                    }
                }

                Success(EmptyObject)
            } catch (e: Throwable) {
                Failure(ApiException.databaseError(e))
            }
        }

    override suspend fun refreshContentSections(): Result<EmptyObject, ApiException> =
        withContext(Dispatchers.IO) {
            try {
                // Refreshing here only clears stored sections through contentSectionDao. Nothing
                // is fetched or reinserted, and no other DAO is called.
                contentSectionDao.clear()
                Success(EmptyObject)
            } catch (e: Throwable) {
                Failure(ApiException.databaseError(e))
            }
        }
}
