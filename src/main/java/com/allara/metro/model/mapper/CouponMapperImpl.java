/*
 * Converts coupon transfer objects into Coupon entities, with their display info and reward
 * converted through the sibling toModel overloads. The Coupon overload builds a fresh entity and
 * calls the display-info and reward overloads for its nested objects. The list overload runs the
 * Coupon overload over each element. Every overload returns null for a null input, so absent
 * nested data stays null rather than becoming an empty object. Boxed DTO fields are copied only
 * when present, while plain references, including null, are copied as they are.
 */
package com.allara.metro.model.mapper;

import com.allara.metro.model.CouponDisplayInfo;
import com.allara.metro.model.CouponReward;
import com.allara.metro.model.dto.coupon.CouponDTO;
import com.allara.metro.model.dto.coupon.CouponDisplayInfoDTO;
import com.allara.metro.model.dto.coupon.CouponRewardDTO;
import com.allara.metro.model.entities.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponMapperImpl extends CouponMapper {

    @Override
    public Coupon toModel(CouponDTO couponDTO) {
        if ( couponDTO == null ) {
            return null;
        }

        Coupon coupon = new Coupon();

        // Each null-guarded field keeps the new Coupon's initial value when the DTO lacks it: a
        // null getBurned(), for example, leaves burned as the Coupon constructor set it instead of
        // passing null to the setter.
        if ( couponDTO.getId() != null ) {
            coupon.setId( couponDTO.getId() );
        }
        if ( couponDTO.getPoints() != null ) {
            coupon.setPoints( couponDTO.getPoints() );
        }
        // Unguarded fields are copied even when null, so for these the entity mirrors the DTO
        // exactly.
        coupon.setMoney( couponDTO.getMoney() );
        coupon.setShortDescription( couponDTO.getShortDescription() );
        coupon.setFullDescription( couponDTO.getFullDescription() );
        coupon.setImageName( couponDTO.getImageName() );
        coupon.setBarcode( couponDTO.getBarcode() );
        // Nested display info and reward go through their own overloads, which yield null for a
        // null DTO, so the coupon's reference is then null too.
        coupon.setCouponDisplayInfo( toModel( couponDTO.getCouponDisplayInfo() ) );
        coupon.setCouponReward( toModel( couponDTO.getCouponReward() ) );
        coupon.setMetroCouponId( couponDTO.getMetroCouponId() );
        if ( couponDTO.getCouponType() != null ) {
            coupon.setCouponType( couponDTO.getCouponType() );
        }
        coupon.setLegalNote( couponDTO.getLegalNote() );
        coupon.setXcCouponId( couponDTO.getXcCouponId() );
        coupon.setDateOfUse( couponDTO.getDateOfUse() );
        if ( couponDTO.getBurned() != null ) {
            coupon.setBurned( couponDTO.getBurned() );
        }
        coupon.setValidityStartDate( couponDTO.getValidityStartDate() );
        coupon.setValidityEndDate( couponDTO.getValidityEndDate() );
        coupon.setDisplayStartDate( couponDTO.getDisplayStartDate() );
        coupon.setDisplayEndDate( couponDTO.getDisplayEndDate() );
        coupon.setModalityText1( couponDTO.getModalityText1() );
        coupon.setModalityText2( couponDTO.getModalityText2() );
        coupon.setModalityText3( couponDTO.getModalityText3() );
        if ( couponDTO.getCouponWithClipLimit() != null ) {
            coupon.setCouponWithClipLimit( couponDTO.getCouponWithClipLimit() );
        }
        if ( couponDTO.getLimitReached() != null ) {
            coupon.setLimitReached( couponDTO.getLimitReached() );
        }
        if ( couponDTO.getFree() != null ) {
            coupon.setFree( couponDTO.getFree() );
        }
        if ( couponDTO.getSpecial() != null ) {
            coupon.setSpecial( couponDTO.getSpecial() );
        }
        if ( couponDTO.getUnclippable() != null ) {
            coupon.setUnclippable( couponDTO.getUnclippable() );
        }
        coupon.setDateEndToDisplay( couponDTO.getDateEndToDisplay() );
        coupon.setHourEndToDisplay( couponDTO.getHourEndToDisplay() );
        // The store id list is copied into a new ArrayList, so later changes to the DTO's list do
        // not reach the entity. A null list skips the setter and leaves the Coupon's own initial
        // list.
        List<Integer> list = couponDTO.getMetroStoreIds();
        if ( list != null ) {
            coupon.setMetroStoreIds( new ArrayList<Integer>( list ) );
        }
        if ( couponDTO.getClippable() != null ) {
            coupon.setClippable( couponDTO.getClippable() );
        }
        coupon.setHeaderImage( couponDTO.getHeaderImage() );
        if ( couponDTO.getCombinedCoupons() != null ) {
            coupon.setCombinedCoupons( couponDTO.getCombinedCoupons() );
        }
        if ( couponDTO.getUnclipDeactivated() != null ) {
            coupon.setUnclipDeactivated( couponDTO.getUnclipDeactivated() );
        }

        return coupon;
    }

    @Override
    public CouponDisplayInfo toModel(CouponDisplayInfoDTO couponDisplayInfoDTO) {
        if ( couponDisplayInfoDTO == null ) {
            return null;
        }

        CouponDisplayInfo couponDisplayInfo = new CouponDisplayInfo();

        couponDisplayInfo.setTagFr( couponDisplayInfoDTO.getTagFr() );
        couponDisplayInfo.setTagEn( couponDisplayInfoDTO.getTagEn() );
        couponDisplayInfo.setColor( couponDisplayInfoDTO.getColor() );

        return couponDisplayInfo;
    }

    @Override
    public CouponReward toModel(CouponRewardDTO couponRewardDTO) {
        if ( couponRewardDTO == null ) {
            return null;
        }

        CouponReward couponReward = new CouponReward();

        couponReward.setType( couponRewardDTO.getType() );
        // A missing display value keeps the reward's default empty text.
        if ( couponRewardDTO.getDisplayValue() != null ) {
            couponReward.setDisplayValue( couponRewardDTO.getDisplayValue() );
        }

        return couponReward;
    }

    /**
     * Keeps input order and size: each element, null or not, produces exactly one entry, and null
     * elements become null entries. The result is presized to the input size, so adding never has
     * to regrow it.
     */
    @Override
    public List<Coupon> toModel(List<CouponDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<Coupon> list1 = new ArrayList<Coupon>( list.size() );
        for ( CouponDTO couponDTO : list ) {
            list1.add( toModel( couponDTO ) );
        }

        return list1;
    }
}
