/*
 * Declares conversions from many API transfer objects into app model and entity types, and leaves
 * each conversion to subclasses. These objects include product families, flyer items, stores,
 * services, schedules, vouchers and classifications. The one concrete method reads a store's
 * offered services through greenDAO's database relation. It turns each service into a
 * CompleteStoreService, builds its description from the matching detail or from the service id,
 * and returns the list sorted by CompleteStoreService's own ordering.
 */
package com.allara.metro.model.mapper

import com.allara.metro.model.CompleteStoreService
import com.allara.metro.model.ProductClassification
import com.allara.metro.model.Schedule
import com.allara.metro.model.StoreDetail
import com.allara.metro.model.dto.FlyerItemDTO
import com.allara.metro.model.dto.HealthyProductDTO
import com.allara.metro.model.dto.ProductClassificationDTO
import com.allara.metro.model.dto.ProductFamilyDTO
import com.allara.metro.model.dto.PromotionDTO
import com.allara.metro.model.dto.ScanProductDTO
import com.allara.metro.model.dto.ScheduleDTO
import com.allara.metro.model.dto.StoreDTO
import com.allara.metro.model.dto.StoreServiceCategoryDTO
import com.allara.metro.model.dto.StoreServiceDetailDTO
import com.allara.metro.model.dto.StoreServiceOfferedDTO
import com.allara.metro.model.dto.UsualProductDTO
import com.allara.metro.model.dto.VoucherDTO
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.entities.ProductFamily
import com.allara.metro.model.entities.ScanProduct
import com.allara.metro.model.entities.Store
import com.allara.metro.model.entities.StoreServiceCategory
import com.allara.metro.model.entities.StoreServiceDetail
import com.allara.metro.model.entities.StoreServiceOffered
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.model.entities.Voucher
import org.greenrobot.greendao.DaoException

abstract class ModelMapper {

    abstract fun toModel(dto: ProductFamilyDTO): ProductFamily

    abstract fun toModel(dto: FlyerItemDTO): FlyerItem

    abstract fun toModel(dto: ScanProductDTO): ScanProduct

    abstract fun toModel(dto: ScheduleDTO): Schedule

    abstract fun toModel(dto: StoreServiceCategoryDTO): StoreServiceCategory

    abstract fun toModel(dto: PromotionDTO): PersonalOffer

    abstract fun toModel(dto: StoreDTO): Store

    abstract fun toModel(dto: UsualProductDTO): UsualProduct

    abstract fun toModel(dto: StoreServiceDetailDTO): StoreServiceDetail

    /**
     * Unlike toClassifications, this list conversion may return null, so callers must handle a
     * null result as well as an empty one.
     */
    abstract fun toStoreServiceDetails(dto: MutableList<StoreServiceDetailDTO>): MutableList<StoreServiceDetail>?

    abstract fun toStoreDetail(store: Store): StoreDetail

    abstract fun toModel(dto: HealthyProductDTO): HealthyProduct

    abstract fun toClassifications(classifications: MutableList<ProductClassificationDTO>): MutableList<ProductClassification>

    abstract fun toModel(dto: ProductClassificationDTO): ProductClassification

    abstract fun toModel(dto: VoucherDTO): Voucher

    abstract fun toModel(dto: StoreServiceOfferedDTO): StoreServiceOffered

    /**
     * The store's services in the database, described by their StoreServiceDetail (else their id), sorted; none for
     * a store that is not attached to the database.
     */
    fun toCompleteStoreServices(store: Store): List<CompleteStoreService> = try {
        // greenDAO loads this to-many relation from the database on first access. It throws
        // DaoException when the Store entity is not attached to a DAO session, and the catch below
        // handles that case.
        store.storeServices
    } catch (e: DaoException) {
        // A detached store yields an empty list here, so callers get no services rather than an
        // exception.
        listOf()
    }.map { offered ->
        CompleteStoreService().apply {
            // The detail is null when no StoreServiceDetail is linked to this service, which is
            // why each use below is null-guarded.
            val detail = offered.storeServiceDetail
            metroServiceId = offered.metroServiceId
            // The category stays null when the detail is missing.
            category = detail?.categoryId
            // When there is no detail, the service id is used as the description, so each entry
            // still has something to show.
            description = detail?.description ?: offered.metroServiceId
            schedule = offered.schedule
        }
    }.sorted()
}
