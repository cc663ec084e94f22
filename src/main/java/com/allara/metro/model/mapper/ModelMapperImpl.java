/*
 * Converts DTOs for vouchers, flyer items, stores, store services and schedules, product families,
 * healthy, usual and scanned products, classifications and promotions into model and entity
 * objects, and turns a Store entity into a StoreDetail. Each conversion returns null for a null
 * input and otherwise builds a new target object field by field. Nested values are converted by
 * calling the matching sibling overload, as with a store's weekly schedule or a scanned product's
 * classification list, so a null nested DTO becomes a null field. The two list methods map element
 * by element with the single-object overloads, keeping order and size.
 */
package com.allara.metro.model.mapper;

import com.allara.metro.model.ProductClassification;
import com.allara.metro.model.Schedule;
import com.allara.metro.model.StoreDetail;
import com.allara.metro.model.dto.FlyerItemDTO;
import com.allara.metro.model.dto.HealthyProductDTO;
import com.allara.metro.model.dto.ProductClassificationDTO;
import com.allara.metro.model.dto.ProductFamilyDTO;
import com.allara.metro.model.dto.PromotionDTO;
import com.allara.metro.model.dto.ScanProductDTO;
import com.allara.metro.model.dto.ScheduleDTO;
import com.allara.metro.model.dto.StoreDTO;
import com.allara.metro.model.dto.StoreServiceCategoryDTO;
import com.allara.metro.model.dto.StoreServiceDetailDTO;
import com.allara.metro.model.dto.StoreServiceOfferedDTO;
import com.allara.metro.model.dto.UsualProductDTO;
import com.allara.metro.model.dto.VoucherDTO;
import com.allara.metro.model.entities.FlyerItem;
import com.allara.metro.model.entities.HealthyProduct;
import com.allara.metro.model.entities.PersonalOffer;
import com.allara.metro.model.entities.ProductFamily;
import com.allara.metro.model.entities.ScanProduct;
import com.allara.metro.model.entities.Store;
import com.allara.metro.model.entities.StoreServiceCategory;
import com.allara.metro.model.entities.StoreServiceDetail;
import com.allara.metro.model.entities.StoreServiceOffered;
import com.allara.metro.model.entities.UsualProduct;
import com.allara.metro.model.entities.Voucher;

import java.util.ArrayList;
import java.util.List;

public class ModelMapperImpl extends ModelMapper {

    /**
     * Used by the ScanProduct conversion for its classification list. Each DTO becomes one
     * ProductClassification through the single-item overload, so a null element yields a null
     * entry and a null list yields null rather than an empty list.
     */
    @Override
    public List<ProductClassification> toClassifications(List<ProductClassificationDTO> list) {
        if ( list == null ) {
            return null;
        }

        // Presized to the input length, so adding never has to regrow the list; entries follow the
        // input order.
        List<ProductClassification> list1 = new ArrayList<ProductClassification>( list.size() );
        for ( ProductClassificationDTO productClassificationDTO : list ) {
            list1.add( toModel( productClassificationDTO ) );
        }

        return list1;
    }

    /**
     * Copies the nine voucher fields one to one: id, redemption time and store, issuance and
     * expiry dates, serial, card number, initial value and remaining balance. No value is
     * converted or defaulted.
     */
    @Override
    public Voucher toModel(VoucherDTO voucherDTO) {
        if ( voucherDTO == null ) {
            return null;
        }

        Voucher voucher = new Voucher();

        voucher.setVoucherId( voucherDTO.getVoucherId() );
        voucher.setRedemptionTimestamp( voucherDTO.getRedemptionTimestamp() );
        voucher.setRedemptionStoreName( voucherDTO.getRedemptionStoreName() );
        voucher.setVoucherIssuanceDate( voucherDTO.getVoucherIssuanceDate() );
        voucher.setVoucherExpiryDate( voucherDTO.getVoucherExpiryDate() );
        voucher.setVoucherIsoSerial( voucherDTO.getVoucherIsoSerial() );
        voucher.setVoucherCardNumber( voucherDTO.getVoucherCardNumber() );
        voucher.setVoucherInitialValue( voucherDTO.getVoucherInitialValue() );
        voucher.setRemainingBalance( voucherDTO.getRemainingBalance() );

        return voucher;
    }

    /**
     * Works from the Store entity rather than a DTO, so the weekly schedule is handed over as the
     * entity's own object without going through the ScheduleDTO overload.
     */
    @Override
    public StoreDetail toStoreDetail(Store store) {
        if ( store == null ) {
            return null;
        }

        StoreDetail storeDetail = new StoreDetail();

        storeDetail.setStoreId( store.getStoreId() );
        storeDetail.setMetroStoreId( store.getMetroStoreId() );
        storeDetail.setBannerId( store.getBannerId() );
        storeDetail.setName( store.getName() );
        storeDetail.setCivicAddress( store.getCivicAddress() );
        storeDetail.setStreet( store.getStreet() );
        storeDetail.setCity( store.getCity() );
        storeDetail.setProvince( store.getProvince() );
        storeDetail.setPostalCode( store.getPostalCode() );
        storeDetail.setStorePhone( store.getStorePhone() );
        storeDetail.setStoreFax( store.getStoreFax() );
        storeDetail.setLatitude( store.getLatitude() );
        storeDetail.setLongitude( store.getLongitude() );
        storeDetail.setOpen24H( store.getOpen24H() );
        storeDetail.setParkingAvailable( store.getParkingAvailable() );
        storeDetail.setActive( store.getActive() );
        storeDetail.setLoyaltyProgram( store.getLoyaltyProgram() );
        storeDetail.setWeeklySchedule( store.getWeeklySchedule() );
        storeDetail.setInEcommerce( store.getInEcommerce() );
        // The services list is assembled by toCompleteStoreServices, which takes the whole store
        // rather than a single field, so it is the only value here not read straight from a Store
        // getter.
        storeDetail.setServices( toCompleteStoreServices( store ) );

        return storeDetail;
    }

    /**
     * Maps service detail DTOs in order through the single-item overload. Null elements become
     * null entries and a null list returns null.
     */
    @Override
    public List<StoreServiceDetail> toStoreServiceDetails(List<StoreServiceDetailDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<StoreServiceDetail> list1 = new ArrayList<StoreServiceDetail>( list.size() );
        for ( StoreServiceDetailDTO storeServiceDetailDTO : list ) {
            list1.add( toModel( storeServiceDetailDTO ) );
        }

        return list1;
    }

    /**
     * Copies note, quantity, promotion, price, bonus, loyalty, flyer run and page fields straight
     * across; only the family product id list gets special handling.
     */
    @Override
    public FlyerItem toModel(FlyerItemDTO flyerItemDTO) {
        if ( flyerItemDTO == null ) {
            return null;
        }

        FlyerItem flyerItem = new FlyerItem();

        flyerItem.setNote( flyerItemDTO.getNote() );
        flyerItem.setQuantity( flyerItemDTO.getQuantity() );
        flyerItem.setPromotionId( flyerItemDTO.getPromotionId() );
        flyerItem.setPromotionOrder( flyerItemDTO.getPromotionOrder() );
        flyerItem.setPromotionStartDate( flyerItemDTO.getPromotionStartDate() );
        flyerItem.setPromotionEndDate( flyerItemDTO.getPromotionEndDate() );
        flyerItem.setLeftTime( flyerItemDTO.getLeftTime() );
        flyerItem.setShortDescription( flyerItemDTO.getShortDescription() );
        flyerItem.setLongDescription( flyerItemDTO.getLongDescription() );
        flyerItem.setPrice( flyerItemDTO.getPrice() );
        flyerItem.setPriceUnit( flyerItemDTO.getPriceUnit() );
        flyerItem.setPriceSavings( flyerItemDTO.getPriceSavings() );
        flyerItem.setPromotionImageUrl( flyerItemDTO.getPromotionImageUrl() );
        flyerItem.setPromotionThumbnailUrl( flyerItemDTO.getPromotionThumbnailUrl() );
        flyerItem.setBonusValue( flyerItemDTO.getBonusValue() );
        flyerItem.setQuantityForBonus( flyerItemDTO.getQuantityForBonus() );
        flyerItem.setLoyalty( flyerItemDTO.getLoyalty() );
        flyerItem.setEflyerItemId( flyerItemDTO.getEflyerItemId() );
        flyerItem.setFlyerRunId( flyerItemDTO.getFlyerRunId() );
        flyerItem.setPageNumber( flyerItemDTO.getPageNumber() );
        flyerItem.setDatesDifferentFromFlyer( flyerItemDTO.getDatesDifferentFromFlyer() );
        // The family product ids are copied into a new ArrayList, so the flyer item does not share
        // the DTO's list. A null list skips the setter, leaving whatever list FlyerItem starts
        // with.
        List<Integer> list = flyerItemDTO.getFamilyProductIds();
        if ( list != null ) {
            flyerItem.setFamilyProductIds( new ArrayList<Integer>( list ) );
        }

        return flyerItem;
    }

    /**
     * Carries the service id, the category id, the generic description and its French and English
     * variants across unchanged.
     */
    @Override
    public StoreServiceDetail toModel(StoreServiceDetailDTO storeServiceDetailDTO) {
        if ( storeServiceDetailDTO == null ) {
            return null;
        }

        StoreServiceDetail storeServiceDetail = new StoreServiceDetail();

        storeServiceDetail.setMetroServiceId( storeServiceDetailDTO.getMetroServiceId() );
        storeServiceDetail.setCategoryId( storeServiceDetailDTO.getCategoryId() );
        storeServiceDetail.setDescription( storeServiceDetailDTO.getDescription() );
        storeServiceDetail.setDescriptionFr( storeServiceDetailDTO.getDescriptionFr() );
        storeServiceDetail.setDescriptionEn( storeServiceDetailDTO.getDescriptionEn() );

        return storeServiceDetail;
    }

    /**
     * Same shape as the service detail mapping: category id plus generic, French and English
     * descriptions.
     */
    @Override
    public StoreServiceCategory toModel(StoreServiceCategoryDTO storeServiceCategoryDTO) {
        if ( storeServiceCategoryDTO == null ) {
            return null;
        }

        StoreServiceCategory storeServiceCategory = new StoreServiceCategory();

        storeServiceCategory.setCategoryId( storeServiceCategoryDTO.getCategoryId() );
        storeServiceCategory.setDescription( storeServiceCategoryDTO.getDescription() );
        storeServiceCategory.setDescriptionFr( storeServiceCategoryDTO.getDescriptionFr() );
        storeServiceCategory.setDescriptionEn( storeServiceCategoryDTO.getDescriptionEn() );

        return storeServiceCategory;
    }

    /**
     * Copies the schedule id and a from and a to value for each of the seven days, fourteen day
     * fields in all, as given, with no reordering or validation between a day's from and to
     * values.
     */
    @Override
    public Schedule toModel(ScheduleDTO scheduleDTO) {
        if ( scheduleDTO == null ) {
            return null;
        }

        Schedule schedule = new Schedule();

        schedule.setScheduleId( scheduleDTO.getScheduleId() );
        schedule.setMondayFrom( scheduleDTO.getMondayFrom() );
        schedule.setMondayTo( scheduleDTO.getMondayTo() );
        schedule.setTuesdayFrom( scheduleDTO.getTuesdayFrom() );
        schedule.setTuesdayTo( scheduleDTO.getTuesdayTo() );
        schedule.setWednesdayFrom( scheduleDTO.getWednesdayFrom() );
        schedule.setWednesdayTo( scheduleDTO.getWednesdayTo() );
        schedule.setThursdayFrom( scheduleDTO.getThursdayFrom() );
        schedule.setThursdayTo( scheduleDTO.getThursdayTo() );
        schedule.setFridayFrom( scheduleDTO.getFridayFrom() );
        schedule.setFridayTo( scheduleDTO.getFridayTo() );
        schedule.setSaturdayFrom( scheduleDTO.getSaturdayFrom() );
        schedule.setSaturdayTo( scheduleDTO.getSaturdayTo() );
        schedule.setSundayFrom( scheduleDTO.getSundayFrom() );
        schedule.setSundayTo( scheduleDTO.getSundayTo() );

        return schedule;
    }

    /**
     * The offered service's schedule is converted by the ScheduleDTO overload, so a service whose
     * DTO has no schedule gets a null schedule.
     */
    @Override
    public StoreServiceOffered toModel(StoreServiceOfferedDTO storeServiceOfferedDTO) {
        if ( storeServiceOfferedDTO == null ) {
            return null;
        }

        StoreServiceOffered storeServiceOffered = new StoreServiceOffered();

        storeServiceOffered.setStoreServiceOfferedId( storeServiceOfferedDTO.getStoreServiceOfferedId() );
        storeServiceOffered.setStoreId( storeServiceOfferedDTO.getStoreId() );
        storeServiceOffered.setMetroServiceId( storeServiceOfferedDTO.getMetroServiceId() );
        storeServiceOffered.setPhone( storeServiceOfferedDTO.getPhone() );
        storeServiceOffered.setFax( storeServiceOfferedDTO.getFax() );
        storeServiceOffered.setSchedule( toModel( storeServiceOfferedDTO.getSchedule() ) );

        return storeServiceOffered;
    }

    /**
     * Builds a Store entity field by field: address, contact, location, loyalty and flag fields
     * are copied directly, and the weekly schedule is the one nested conversion.
     */
    @Override
    public Store toModel(StoreDTO storeDTO) {
        if ( storeDTO == null ) {
            return null;
        }

        Store store = new Store();

        store.setStoreId( storeDTO.getStoreId() );
        // The explicit int cast adapts the DTO's store id to the entity setter. If getMetroStoreId
        // returns a long, the cast keeps only its low 32 bits, so an id above Integer.MAX_VALUE
        // would arrive changed.
        store.setMetroStoreId( (int) storeDTO.getMetroStoreId() );
        store.setBannerId( storeDTO.getBannerId() );
        store.setName( storeDTO.getName() );
        store.setCivicAddress( storeDTO.getCivicAddress() );
        store.setStreet( storeDTO.getStreet() );
        store.setCity( storeDTO.getCity() );
        store.setPostalCode( storeDTO.getPostalCode() );
        store.setStorePhone( storeDTO.getStorePhone() );
        store.setStoreFax( storeDTO.getStoreFax() );
        store.setLatitude( storeDTO.getLatitude() );
        store.setLongitude( storeDTO.getLongitude() );
        store.setLoyaltyProgram( storeDTO.getLoyaltyProgram() );
        store.setProvince( storeDTO.getProvince() );
        store.setOpen24H( storeDTO.getOpen24H() );
        store.setParkingAvailable( storeDTO.getParkingAvailable() );
        store.setActive( storeDTO.getActive() );
        // Unlike toStoreDetail, which hands over the Store's schedule object, this path converts
        // the DTO schedule into a Schedule, or null when the DTO has none.
        store.setWeeklySchedule( toModel( storeDTO.getWeeklySchedule() ) );
        store.setInEcommerce( storeDTO.getInEcommerce() );

        return store;
    }

    /**
     * Copies the family ids, the French and English descriptions, the customer category id and the
     * popularity one to one.
     */
    @Override
    public ProductFamily toModel(ProductFamilyDTO productFamilyDTO) {
        if ( productFamilyDTO == null ) {
            return null;
        }

        ProductFamily productFamily = new ProductFamily();

        productFamily.setProductFamilyId( productFamilyDTO.getProductFamilyId() );
        productFamily.setDescriptionFr( productFamilyDTO.getDescriptionFr() );
        productFamily.setDescriptionEn( productFamilyDTO.getDescriptionEn() );
        productFamily.setCustomerCategoryId( productFamilyDTO.getCustomerCategoryId() );
        productFamily.setPopularity( productFamilyDTO.getPopularity() );
        productFamily.setMetroProductFamilyId( productFamilyDTO.getMetroProductFamilyId() );

        return productFamily;
    }

    /**
     * Copies product, brand, sub-brand, customer category, family and image fields in both
     * languages. The DTO's getActive value lands in setIsActive, the one pair here whose getter
     * and setter names differ.
     */
    @Override
    public HealthyProduct toModel(HealthyProductDTO healthyProductDTO) {
        if ( healthyProductDTO == null ) {
            return null;
        }

        HealthyProduct healthyProduct = new HealthyProduct();

        healthyProduct.setNote( healthyProductDTO.getNote() );
        healthyProduct.setQuantity( healthyProductDTO.getQuantity() );
        healthyProduct.setAdded( healthyProductDTO.getAdded() );
        healthyProduct.setTimeStamp( healthyProductDTO.getTimeStamp() );
        healthyProduct.setRelevance( healthyProductDTO.getRelevance() );
        healthyProduct.setUpcProdCode( healthyProductDTO.getUpcProdCode() );
        healthyProduct.setTrimMetroSAPNumber( healthyProductDTO.getTrimMetroSAPNumber() );
        healthyProduct.setProvinceCode( healthyProductDTO.getProvinceCode() );
        healthyProduct.setProvince( healthyProductDTO.getProvince() );
        healthyProduct.setSubBrandEn( healthyProductDTO.getSubBrandEn() );
        healthyProduct.setSubBrandFr( healthyProductDTO.getSubBrandFr() );
        healthyProduct.setSubBrandId( healthyProductDTO.getSubBrandId() );
        healthyProduct.setBrandEn( healthyProductDTO.getBrandEn() );
        healthyProduct.setBrandFr( healthyProductDTO.getBrandFr() );
        healthyProduct.setBrandId( healthyProductDTO.getBrandId() );
        healthyProduct.setCustomerCategoryDisplayOrderEn( healthyProductDTO.getCustomerCategoryDisplayOrderEn() );
        healthyProduct.setCustomerCategoryDisplayOrderFr( healthyProductDTO.getCustomerCategoryDisplayOrderFr() );
        healthyProduct.setCustomerCategoryEn( healthyProductDTO.getCustomerCategoryEn() );
        healthyProduct.setCustomerCategoryFr( healthyProductDTO.getCustomerCategoryFr() );
        healthyProduct.setCustomerCategoryId( healthyProductDTO.getCustomerCategoryId() );
        healthyProduct.setProductFamilyDescriptionEn( healthyProductDTO.getProductFamilyDescriptionEn() );
        healthyProduct.setProductFamilyDescriptionFr( healthyProductDTO.getProductFamilyDescriptionFr() );
        healthyProduct.setProductFamilyId( healthyProductDTO.getProductFamilyId() );
        healthyProduct.setType( healthyProductDTO.getType() );
        healthyProduct.setImageNameEn( healthyProductDTO.getImageNameEn() );
        healthyProduct.setImageNameFr( healthyProductDTO.getImageNameFr() );
        healthyProduct.setDescriptionEn( healthyProductDTO.getDescriptionEn() );
        healthyProduct.setDescriptionFr( healthyProductDTO.getDescriptionFr() );
        healthyProduct.setHealthScore( healthyProductDTO.getHealthScore() );
        healthyProduct.setProductId( healthyProductDTO.getProductId() );
        healthyProduct.setSelected( healthyProductDTO.getSelected() );
        healthyProduct.setStrikeThrough( healthyProductDTO.getStrikeThrough() );
        healthyProduct.setIsActive( healthyProductDTO.getActive() );

        return healthyProduct;
    }

    /**
     * Only the name and the icon path are carried over.
     */
    @Override
    public ProductClassification toModel(ProductClassificationDTO productClassificationDTO) {
        if ( productClassificationDTO == null ) {
            return null;
        }

        ProductClassification productClassification = new ProductClassification();

        productClassification.setName( productClassificationDTO.getName() );
        productClassification.setIconPath( productClassificationDTO.getIconPath() );

        return productClassification;
    }

    /**
     * Builds a PersonalOffer from a promotion. Several values change name or type on the way, so
     * this overload is where the offer's ids take their final form.
     */
    @Override
    public PersonalOffer toModel(PromotionDTO promotionDTO) {
        if ( promotionDTO == null ) {
            return null;
        }

        PersonalOffer personalOffer = new PersonalOffer();

        // The offer's id is the product id. The same value is set again as productId further down,
        // so both fields receive the same number.
        personalOffer.setId( promotionDTO.getProductId() );
        personalOffer.setProductFamilyId( promotionDTO.getProductFamilyId() );
        personalOffer.setFreeQuantity( promotionDTO.getFreeQuantity() );
        personalOffer.setFreeTriggerGlobalAmount( promotionDTO.getFreeTriggerGlobalAmount() );
        personalOffer.setFreePaidQuantity( promotionDTO.getFreePaidQuantity() );
        personalOffer.setQuantityForPrice1( promotionDTO.getQuantityForPrice1() );
        personalOffer.setFormattedPrice1( promotionDTO.getFormattedPrice1() );
        personalOffer.setQuantityForPrice2( promotionDTO.getQuantityForPrice2() );
        personalOffer.setFormattedPrice2( promotionDTO.getFormattedPrice2() );
        personalOffer.setPriceUnit( promotionDTO.getPriceUnit() );
        personalOffer.setPointTriggerQuantity( promotionDTO.getPointTriggerQuantity() );
        personalOffer.setPointValue( promotionDTO.getPointValue() );
        personalOffer.setSmallImageUrl( promotionDTO.getSmallImageUrl() );
        personalOffer.setLargeImageUrl( promotionDTO.getLargeImageUrl() );
        personalOffer.setName( promotionDTO.getName() );
        personalOffer.setDescription( promotionDTO.getDescription() );
        personalOffer.setStartDate( promotionDTO.getStartDate() );
        personalOffer.setEndDate( promotionDTO.getEndDate() );
        personalOffer.setUpcDerived( promotionDTO.getUpcDerived() );
        personalOffer.setProductFamilyDescription( promotionDTO.getProductFamilyDescription() );
        personalOffer.setSubBrand( promotionDTO.getSubBrand() );
        personalOffer.setPrice1( promotionDTO.getPrice1() );
        personalOffer.setPrice2( promotionDTO.getPrice2() );
        personalOffer.setFormattedFreeTriggerGlobalAmount( promotionDTO.getFormattedFreeTriggerGlobalAmount() );
        personalOffer.setPromotionId( promotionDTO.getPromotionId() );
        personalOffer.setCustomerCategory( promotionDTO.getCustomerCategory() );
        personalOffer.setBrand( promotionDTO.getBrand() );
        // Customer category and brand ids arrive as numbers and are widened to long by a cast
        // rather than parsed.
        personalOffer.setCustomerCategoryId( (long) promotionDTO.getCustomerCategoryId() );
        // The sub-brand id arrives as text and is parsed with Long.parseLong, so "42" becomes 42L.
        // A null string skips the setter. Text that is not a plain decimal long, such as "12.5",
        // throws NumberFormatException and ends the whole conversion.
        if ( promotionDTO.getSubBrandId() != null ) {
            personalOffer.setSubBrandId( Long.parseLong( promotionDTO.getSubBrandId() ) );
        }
        personalOffer.setBrandId( (long) promotionDTO.getBrandId() );
        personalOffer.setProductId( promotionDTO.getProductId() );
        // The active state is read through the DTO's isActive accessor and stored with
        // setIsActive.
        personalOffer.setIsActive( promotionDTO.isActive() );

        return personalOffer;
    }

    /**
     * Copies the ids, province, UPC, health score, type, relevance, brand, category and display
     * fields one to one, with no nested conversions.
     */
    @Override
    public UsualProduct toModel(UsualProductDTO usualProductDTO) {
        if ( usualProductDTO == null ) {
            return null;
        }

        UsualProduct usualProduct = new UsualProduct();

        usualProduct.setProductId( usualProductDTO.getProductId() );
        usualProduct.setProductFamilyId( usualProductDTO.getProductFamilyId() );
        usualProduct.setProductFamilyDescription( usualProductDTO.getProductFamilyDescription() );
        usualProduct.setCustomerCategoryId( usualProductDTO.getCustomerCategoryId() );
        usualProduct.setBrandId( usualProductDTO.getBrandId() );
        usualProduct.setSubBrandId( usualProductDTO.getSubBrandId() );
        usualProduct.setProvinceCode( usualProductDTO.getProvinceCode() );
        usualProduct.setProvince( usualProductDTO.getProvince() );
        usualProduct.setUpcProdCode( usualProductDTO.getUpcProdCode() );
        usualProduct.setHealthScore( usualProductDTO.getHealthScore() );
        usualProduct.setType( usualProductDTO.getType() );
        usualProduct.setRelevance( usualProductDTO.getRelevance() );
        usualProduct.setActive( usualProductDTO.getActive() );
        usualProduct.setUpcDerived( usualProductDTO.getUpcDerived() );
        usualProduct.setCustomerCategory( usualProductDTO.getCustomerCategory() );
        usualProduct.setCustomerCategoryDisplayOrder( usualProductDTO.getCustomerCategoryDisplayOrder() );
        usualProduct.setBrand( usualProductDTO.getBrand() );
        usualProduct.setSubBrand( usualProductDTO.getSubBrand() );
        usualProduct.setImageName( usualProductDTO.getImageName() );
        usualProduct.setDescription( usualProductDTO.getDescription() );
        usualProduct.setName( usualProductDTO.getName() );

        return usualProduct;
    }

    /**
     * Copies the scanned product's fields one to one except the classifications.
     */
    @Override
    public ScanProduct toModel(ScanProductDTO scanProductDTO) {
        if ( scanProductDTO == null ) {
            return null;
        }

        ScanProduct scanProduct = new ScanProduct();

        scanProduct.setNote( scanProductDTO.getNote() );
        scanProduct.setQuantity( scanProductDTO.getQuantity() );
        scanProduct.setProductId( scanProductDTO.getProductId() );
        scanProduct.setProductFamilyId( scanProductDTO.getProductFamilyId() );
        scanProduct.setCustomerCategoryId( scanProductDTO.getCustomerCategoryId() );
        scanProduct.setBrandId( scanProductDTO.getBrandId() );
        scanProduct.setSubBrandId( scanProductDTO.getSubBrandId() );
        scanProduct.setProvince( scanProductDTO.getProvince() );
        scanProduct.setUpcProdCode( scanProductDTO.getUpcProdCode() );
        scanProduct.setHealthScore( scanProductDTO.getHealthScore() );
        scanProduct.setType( scanProductDTO.getType() );
        scanProduct.setTrimMetroSAPNumber( scanProductDTO.getTrimMetroSAPNumber() );
        scanProduct.setRelevance( scanProductDTO.getRelevance() );
        scanProduct.setActive( scanProductDTO.getActive() );
        scanProduct.setBarcode( scanProductDTO.getBarcode() );
        scanProduct.setUpcDerived( scanProductDTO.getUpcDerived() );
        scanProduct.setName( scanProductDTO.getName() );
        scanProduct.setFormat( scanProductDTO.getFormat() );
        scanProduct.setProductFamilyDescription( scanProductDTO.getProductFamilyDescription() );
        scanProduct.setCustomerCategory( scanProductDTO.getCustomerCategory() );
        scanProduct.setCustomerCategoryDisplayOrder( scanProductDTO.getCustomerCategoryDisplayOrder() );
        scanProduct.setBrand( scanProductDTO.getBrand() );
        scanProduct.setSubBrand( scanProductDTO.getSubBrand() );
        scanProduct.setImageName( scanProductDTO.getImageName() );
        scanProduct.setDescription( scanProductDTO.getDescription() );
        // The classifications go through toClassifications, so each classification DTO becomes a
        // ProductClassification and a null classification list stays null.
        scanProduct.setClassifications( toClassifications( scanProductDTO.getClassifications() ) );

        return scanProduct;
    }
}
