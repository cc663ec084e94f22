/*
 * Holds one coupon's data for display, for the shopping list and for passing between Android
 * components as a Parcel. Plain getters and setters sit beside derived checks: clipped state comes
 * from the exchange id, sold out from the clip-limit flags, and local from the store id list.
 * These checks feed the methods that pick validity text, button visibility, button drawable and
 * button label. Parcel writing and reading share one fixed field order, so the two methods must
 * change together. Several shopping-list overrides reuse coupon fields, so added doubles as
 * added-to-list and strikeThrough as collected.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.View;

import androidx.core.content.ContextCompat;

import lib.core.common.text.StringUtils;
import com.allara.metro.AppPreferences;
import com.allara.metro.service.repository.StoreContext;
import app.client.core.util.BoldTextStyle;
import lib.core.app.util.DateUtils;
import app.client.core.util.ExpiryTextStyle;
import app.client.core.util.QuantityLimitedTextStyle;
import app.client.core.util.SoldOutTextStyle;
import app.client.core.util.SpannedTextBuilder;

import com.allara.metro.model.CouponDisplayInfo;
import com.allara.metro.model.CouponReward;
import com.allara.metro.model.enums.CouponRewardType;
import com.allara.metro.model.enums.CouponType;
import com.allara.metro.model.enums.ShoppingListItemType;
import com.allara.metro.model.int_def.CouponCategory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metro.mobile.R;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * A coupon shown to the user
 */
public class Coupon extends GroceryItem implements Parcelable {
    /**
     * Returned truncated by getItemId, which casts it to int, so ids outside the int range lose
     * their high 32 bits there.
     */
    private long id;
    private int deviceDisplayOrder;
    private int points;
    private String money;
    private String shortDescription;
    private String fullDescription;
    private String imageName;
    private String barcode;
    private CouponDisplayInfo couponDisplayInfo;

    private CouponReward couponReward;

    private String metroCouponId;

    /**
     * Raw identifier that getCouponTypeEnum maps through CouponType.forIdentifier; the int is what
     * gets parceled.
     */
    private int couponType;
    private String legalNote;

    /**
     * A non-blank value here is what isClipped treats as the coupon being clipped; no separate
     * clipped flag exists.
     */
    private String xcCouponId;

    /**
     * Preformatted text passed as the parameter of the burned validity message; it is not parsed.
     */
    private String dateOfUse;
    private boolean burned;
    private Date validityStartDate;
    private Date validityEndDate;
    private Date displayStartDate;
    private Date displayEndDate;
    private String modalityText1;
    private String modalityText2;
    private String modalityText3;
    private boolean free;
    private boolean special;
    private boolean unclippable;
    private boolean clippable;
    /**
     * Preformatted date text inserted into the expiry message when the coupon does not expire
     * today.
     */
    private String dateEndToDisplay;
    /**
     * Empty or null means the expiry message omits the time part; any other text adds a second
     * message with this value.
     */
    private String hourEndToDisplay;
    private boolean selected;
    /**
     * Shared with getAddedToList and setAddedToList, so clipping state and shopping-list state are
     * the same flag.
     */
    private boolean added;
    /**
     * Shared with getCollected and setCollected, so marking a list item collected sets this flag.
     */
    private boolean strikeThrough;
    /**
     * Only with limitReached also true does isSoldOut report the coupon as sold out.
     */
    private boolean couponWithClipLimit;
    private boolean limitReached;
    private String headerImage;
    /**
     * Not written to the Parcel, so an unparceled coupon starts with 0 until a setter runs.
     */
    private long timeStamp;
    /**
     * Not written to the Parcel either, so it reads back as false after unparceling.
     */
    private boolean unclipDeactivated;
    /**
     * Null and empty both make isLocal false; readFromParcel always replaces it with a new,
     * possibly empty, list.
     */
    private List<Integer> metroStoreIds;
    private int combinedCoupons;

    public Coupon(long id, int deviceDisplayOrder, int points, String money,
            String shortDescription, String fullDescription, String imageName, String barcode,
            CouponDisplayInfo couponDisplayInfo, CouponReward couponReward, String metroCouponId,
            int couponType, String legalNote, String xcCouponId, String dateOfUse,
            boolean burned, Date validityStartDate, Date validityEndDate,
            Date displayStartDate, Date displayEndDate, String modalityText1,
            String modalityText2, String modalityText3, boolean free, boolean special,
            boolean unclippable, boolean clippable, String dateEndToDisplay,
            String hourEndToDisplay, boolean selected, boolean added, boolean strikeThrough,
            boolean couponWithClipLimit, boolean limitReached, String headerImage,
            long timeStamp, boolean unclipDeactivated, List<Integer> metroStoreIds,
            int combinedCoupons) {
        this.id = id;
        this.deviceDisplayOrder = deviceDisplayOrder;
        this.points = points;
        this.money = money;
        this.shortDescription = shortDescription;
        this.fullDescription = fullDescription;
        this.imageName = imageName;
        this.barcode = barcode;
        this.couponDisplayInfo = couponDisplayInfo;
        this.couponReward = couponReward;
        this.metroCouponId = metroCouponId;
        this.couponType = couponType;
        this.legalNote = legalNote;
        this.xcCouponId = xcCouponId;
        this.dateOfUse = dateOfUse;
        this.burned = burned;
        this.validityStartDate = validityStartDate;
        this.validityEndDate = validityEndDate;
        this.displayStartDate = displayStartDate;
        this.displayEndDate = displayEndDate;
        this.modalityText1 = modalityText1;
        this.modalityText2 = modalityText2;
        this.modalityText3 = modalityText3;
        this.free = free;
        this.special = special;
        this.unclippable = unclippable;
        this.clippable = clippable;
        this.dateEndToDisplay = dateEndToDisplay;
        this.hourEndToDisplay = hourEndToDisplay;
        this.selected = selected;
        this.added = added;
        this.strikeThrough = strikeThrough;
        this.couponWithClipLimit = couponWithClipLimit;
        this.limitReached = limitReached;
        this.headerImage = headerImage;
        this.timeStamp = timeStamp;
        this.unclipDeactivated = unclipDeactivated;
        this.metroStoreIds = metroStoreIds;
        this.combinedCoupons = combinedCoupons;
    }

    /**
     * Leaves every field at its Java default, with null strings, dates and list, so callers must
     * fill it through setters.
     */
    public Coupon() {
    }

    /**
     * Used by CREATOR; all state comes from readFromParcel in the order writeToParcel produced it.
     */
    public Coupon(Parcel in) {
        readFromParcel(in);
    }

    public boolean isExpired() {
        // Judged on validityEndDate alone; display dates play no part in expiry.
        return DateUtils.isPast(validityEndDate);
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void setTimeStamp() {
        // Stamps the current wall-clock time in milliseconds.
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Enabled either to claim or to remove. For example, not burned, not added, clippable and
     * under the limit gives true; added and unclippable gives true; added but not unclippable
     * gives false, because the first branch needs not added.
     */
    public boolean allowToggleAction() {

        boolean claimButtonEnabled = false;
        if (!burned && !added && clippable && !limitReached) {
            claimButtonEnabled = true;
        } else if (added && unclippable) {
            claimButtonEnabled = true;
        }
        return claimButtonEnabled;
    }

    public String getDateOfUse() {
        return this.dateOfUse;
    }

    public void setDateOfUse(String dateOfUse) {
        this.dateOfUse = dateOfUse;
    }

    public boolean getBurned() {
        return this.burned;
    }

    public void setBurned(boolean burned) {
        this.burned = burned;
    }

    public Date getValidityStartDate() {
        return this.validityStartDate;
    }

    public void setValidityStartDate(Date validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public Date getValidityEndDate() {
        return this.validityEndDate;
    }

    public void setValidityEndDate(Date validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public Date getDisplayStartDate() {
        return this.displayStartDate;
    }

    public void setDisplayStartDate(Date displayStartDate) {
        this.displayStartDate = displayStartDate;
    }

    public Date getDisplayEndDate() {
        return this.displayEndDate;
    }

    public void setDisplayEndDate(Date displayEndDate) {
        this.displayEndDate = displayEndDate;
    }

    public String getModalityText1() {
        return this.modalityText1;
    }

    public void setModalityText1(String modalityText1) {
        this.modalityText1 = modalityText1;
    }

    public String getModalityText2() {
        return this.modalityText2;
    }

    public void setModalityText2(String modalityText2) {
        this.modalityText2 = modalityText2;
    }

    public String getModalityText3() {
        return this.modalityText3;
    }

    public void setModalityText3(String modalityText3) {
        this.modalityText3 = modalityText3;
    }

    public boolean getFree() {
        return this.free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean getSpecial() {
        return this.special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    /**
     * Only the special flag decides the category; couponType is not consulted here.
     */
    public int getCouponCategory() {
        if (special) {
            return CouponCategory.SPECIAL;
        }
        return CouponCategory.NORMAL;
    }

    public boolean getUnclippable() {
        return this.unclippable;
    }

    public void setUnclippable(boolean unclippable) {
        this.unclippable = unclippable;
    }

    public boolean getClippable() {
        return this.clippable;
    }

    public void setClippable(boolean clippable) {
        this.clippable = clippable;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    /**
     * Returns null when there is no header image; otherwise a leading slash is ensured so that
     * "img/a.png" and "/img/a.png" both give the fixed site base followed by "/img/a.png".
     */
    public String getHeaderImageFullURL(Context context) {
        String headerImage = getHeaderImage();
        if (headerImage == null)
            return null;
        String headerImageUrl;
        // check for the missing slash
        if (!headerImage.startsWith("/"))
            headerImageUrl = "/" + headerImage;
        else
            headerImageUrl = headerImage;
        headerImageUrl = "https://www.grocer.example" + headerImageUrl;
        return headerImageUrl;
    }

    public String getDateEndToDisplay() {
        return this.dateEndToDisplay;
    }

    public void setDateEndToDisplay(String dateEndToDisplay) {
        this.dateEndToDisplay = dateEndToDisplay;
    }

    public String getHourEndToDisplay() {
        return this.hourEndToDisplay;
    }

    public void setHourEndToDisplay(String hourEndToDisplay) {
        this.hourEndToDisplay = hourEndToDisplay;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getAdded() {
        return this.added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean getStrikeThrough() {
        return this.strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    public boolean getCouponWithClipLimit() {
        return this.couponWithClipLimit;
    }

    public void setCouponWithClipLimit(boolean couponWithClipLimit) {
        this.couponWithClipLimit = couponWithClipLimit;
    }

    public boolean getLimitReached() {
        return limitReached;
    }

    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Same slash rule as the header image. For example, "c/1.jpg" becomes the fixed base plus
     * "/c/1.jpg", and a null image name returns null.
     */
    public String getCompleteImageUrl() {
        String imageName = getImageName();
        if (imageName == null)
            return null;
        String imageUrl;
        // check for the missing slash
        if (!imageName.startsWith("/"))
            imageUrl = "/" + imageName;
        else
            imageUrl = imageName;
        imageUrl = "https://www.grocer.example" + imageUrl;
        return imageUrl;
    }

    @Override
    public String getFullImageUrl(Context serviceContext) {
        // Delegates to getCompleteImageUrl, so the grocery item image is the coupon image.
        return getCompleteImageUrl();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLegalNote() {
        return StringUtils.orEmpty(legalNote);
    }

    public void setLegalNote(String legalNote) {
        this.legalNote = legalNote;
    }

    /**
     * Get the legal note as styled text, with smaller trademark superscripts.
     *
     * @return - the formatted legal note; empty if there is none
     */
    public Spanned getFormattedLegalNote() {
        // length() is called directly on this value, so getLegalNote must return a non-null
        // string.
        String legalNote = getLegalNote();
        Spanned formattedNote;
        if (legalNote.length() > 0) {
            // Each trademark-style superscript is nested in two small tags before HTML parsing,
            // which shrinks the mark twice; other markup passes through unchanged.
            formattedNote = Html.fromHtml(legalNote
                    .replace("<sup>TM</sup>", "<sup><small><small>TM</small></small></sup>")
                    .replace("<sup>MD</sup>", "<sup><small><small>MD</small></small></sup>")
                    .replace("<sup>MC</sup>", "<sup><small><small>MC</small></small></sup>"));
        } else {
            // An empty note yields an empty span instead of running the HTML parser.
            formattedNote = new SpannableString("");
        }
        return formattedNote;
    }

    public int getDeviceDisplayOrder() {
        return deviceDisplayOrder;
    }

    public void setDeviceDisplayOrder(int deviceDisplayOrder) {
        this.deviceDisplayOrder = deviceDisplayOrder;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getFullDescription() {
        return StringUtils.orEmpty(fullDescription);
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public CouponDisplayInfo getCouponDisplayInfo() {
        return couponDisplayInfo;
    }

    public void setCouponDisplayInfo(CouponDisplayInfo couponDisplayInfo) {
        this.couponDisplayInfo = couponDisplayInfo;
    }

    public CouponReward getCouponReward() {
        return couponReward;
    }

    public void setCouponReward(CouponReward couponReward) {
        this.couponReward = couponReward;
    }

    /**
     * Get the type of reward matching the coupon reward.
     *
     * @return - the reward type; may be null
     */
    public CouponRewardType getCouponRewardType() {
        // Looked up from the reward each call; a null result means no type matched and callers
        // fall back or skip the reward text.
        return CouponRewardType.findByCouponReward(getCouponReward());
    }

    /**
     * Get a description of the coupon reward.
     *
     * @param context - the context to use to get formatted price
     *                indicators
     * @return - the reward description; null if the coupon has no reward
     */
    public SpannableString getRewardDescriptiveString(Context context) {
        SpannableString rewardInfo = null;
        CouponReward reward = getCouponReward();
        if (reward != null) {
            // first, attempt to get a reward description
            CouponRewardType bestRewardType = getCouponRewardType();
            if (bestRewardType != null) {
                // The type-specific description is preferred; it may itself return null.
                rewardInfo = bestRewardType.getRewardDescriptiveString(context, reward);
            }
            if (rewardInfo == null) {
                // Fallback when no type matched or the type gave no text: the reward's plain
                // display value, unstyled.
                rewardInfo = new SpannableString(reward.getDisplayValue());
            }
        }
        return rewardInfo;
    }

    public void setMetroStoreIds(List<Integer> metroStoreIds) {
        this.metroStoreIds = metroStoreIds;
    }

    public List<Integer> getMetroStoreIds() {
        return metroStoreIds;
    }

    /**
     * Answer a flag indicating if the coupon is local - i.e. it is tied to one or more stores.
     *
     * @return - true if the coupon is local, false otherwise.
     */
    public boolean isLocal() {
        // Calls the getter twice; both calls read the same field.
        return getMetroStoreIds() != null && !getMetroStoreIds().isEmpty();
    }

    public String getMetroCouponId() {
        return metroCouponId;
    }

    public void setMetroCouponId(String metroCouponId) {
        this.metroCouponId = metroCouponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public CouponType getCouponTypeEnum() {
        return CouponType.forIdentifier(couponType);
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getXcCouponId() {
        return xcCouponId;
    }

    public void setXcCouponId(String xcCouponId) {
        this.xcCouponId = xcCouponId;
    }

    public boolean isClipped() {
        // Clipped means the exchange id has text, so clearing xcCouponId is what makes the coupon
        // count as unclipped again.
        return StringUtils.hasText(getXcCouponId());
    }

    /**
     * Answers a flag indicating whether this coupon is of the special coupon type.
     *
     * @return - true if the coupon type is special, false otherwise.
     */
    public boolean isAirMilesSpecialCoupon() {
        // Uses the couponType identifier, unlike isSpecialCouponLocked, which uses the special
        // flag; the two can disagree.
        return getCouponTypeEnum() == CouponType.SPECIAL;
    }

    /**
     * Answer a flag indicating if the special coupon is locked - i.e. it is
     * neither used, clipped, clippable nor sold out.
     *
     * @return - true if the coupon is locked, false otherwise.
     */
    public boolean isSpecialCouponLocked() {
        // For example, a special coupon not burned, with no exchange id, not clippable and not
        // sold out is locked; making it clippable, clipped, burned or sold out unlocks it.
        return special && !burned && !isClipped() && !clippable && !isSoldOut();
    }

    /**
     * Answer a flag indicating if the coupon is sold out.
     *
     * @return - true if the coupon is sold out, false otherwise.
     */
    public boolean isSoldOut() {
        // Both flags are needed: limitReached alone, without couponWithClipLimit, does not count
        // as sold out.
        return getCouponWithClipLimit() && getLimitReached();
    }

    public boolean isUnclipDeactivated() {
        return unclipDeactivated;
    }

    public boolean getUnclipDeactivated() {
        return unclipDeactivated;
    }

    public void setUnclipDeactivated(boolean unclipDeactivated) {
        this.unclipDeactivated = unclipDeactivated;
    }

    public boolean isAdded() {
        return added;
    }

    // joins the non-blank modality texts with a space
    public String getCompleteModalityString() {
        // Fixed order 1, 2, 3 is kept in the joined result.
        String[] modalityTexts = new String[] { modalityText1, modalityText2, modalityText3 };
        List<String> nonBlankTexts = new ArrayList<>();
        for (String text : modalityTexts) {
            // Null and all-blank texts are dropped, so no doubled spaces come from empty parts.
            // For example, "Buy 2", "  " and "Get 1" give "Buy 2 Get 1".
            if (text != null && !isBlank(text)) {
                nonBlankTexts.add(text);
            }
        }
        // Trims again because a kept text may itself start or end with whitespace.
        return trimWhitespace(TextUtils.join(" ", nonBlankTexts));
    }

    private static boolean isWhitespace(char ch) {
        // Character.isWhitespace excludes non-breaking spaces, while isSpaceChar includes them, so
        // the union also treats a no-break space as blank.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * An empty string has no characters to test and so counts as blank.
     */
    private static boolean isBlank(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans inward from both ends with the same whitespace rule; the second loop stops at start,
     * so an all-blank string returns "" instead of crossing indexes.
     */
    private static String trimWhitespace(String text) {
        int start = 0;
        int end = text.length();
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    /**
     * Get a text description of the 'valid-to' value of the coupon.
     *
     * @param context - the context.
     * @return - the coupon description.
     */
    public SpannedString getFormattedToLabelValidityEndDate(Context context) {
        SpannedString description;

        //indicate if the coupon is already used (burned), or
        //indicate if the coupon is sold_out, or
        //inform that the coupon will soon be available, or
        //vary note time based on expiry date.
        if (getBurned()) {
            SpannedTextBuilder burnedBuilder = new SpannedTextBuilder(context);
            burnedBuilder.styles.put("b", new BoldTextStyle(context));
            burnedBuilder.setText(R.string.coupon_validity_burned);
            burnedBuilder.parameters = new Object[] { getDateOfUse() };
            description = burnedBuilder.build();
        } else {
            // Within a clip-limited coupon: sold out wins, then unclipped and clippable shows
            // quantity limited, then unclipped and not clippable shows available soon; a clipped
            // coupon falls through to the expiry text below.
            if (getCouponWithClipLimit()) {
                //sold_out coupon
                if (isSoldOut()) {
                    int redColor = ContextCompat.getColor(context, R.color.tomato_red);
                    SpannedTextBuilder soldOutBuilder = new SpannedTextBuilder(context);
                    soldOutBuilder.styles.put("b", new SoldOutTextStyle(context, redColor));
                    soldOutBuilder.setText(R.string.coupon_validity_sold_out);
                    description = soldOutBuilder.build();

                    return description;
                } else {

                    if (!isClipped() && getClippable()) {
                        SpannedTextBuilder limitedBuilder = new SpannedTextBuilder(context);
                        limitedBuilder.styles.put("b", new QuantityLimitedTextStyle(context));
                        limitedBuilder.setText(R.string.coupon_validity_qty_limited);
                        description = limitedBuilder.build();

                        return description;

                    } else if (!isClipped()) {
                        //unclipped, un-clippable, not_sold_out coupon
                        SpannedTextBuilder soonBuilder = new SpannedTextBuilder(context);
                        soonBuilder.setText(R.string.coupon_validity_available_soon);
                        description = soonBuilder.build();

                        return description;
                    }
                }
            } else if (!isClipped() && !getClippable()) {
                //unclipped, un-clippable, no quantity limit coupon
                SpannedTextBuilder soonBuilder = new SpannedTextBuilder(context);
                soonBuilder.setText(R.string.coupon_validity_available_soon);
                description = soonBuilder.build();

                return description;
            }
            // styles for the expiry note
            Map<String, CharacterStyle> textStyles = new HashMap<>();
            // The red expiry style is created once and shared by every builder below, so all
            // expiry parts look alike.
            int redColor = ContextCompat.getColor(context, R.color.tomato_red);
            textStyles.put("b", new ExpiryTextStyle(context, redColor));

            // getting the expiry date
            LocalDate expiryDate = Instant.ofEpochMilli(getValidityEndDate().getTime())
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .toLocalDate();
            LocalDate today = LocalDate.now();

            String hourEndToDisplay = getHourEndToDisplay();

            // Only an exact day match counts as today; past and future end dates both go to the
            // on-date branch, so a date from yesterday still shows the on-date text.
            if (expiryDate.compareTo(today) == 0) {
                if (hourEndToDisplay == null || hourEndToDisplay.length() == 0) {
                    //expires today, with no hour
                    SpannedTextBuilder todayBuilder = new SpannedTextBuilder(context);
                    todayBuilder.styles = textStyles;
                    todayBuilder.setText(R.string.coupon_validity_expire_today);
                    description = todayBuilder.build();

                } else {
                    //expires today, with hour
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannedTextBuilder todayBuilder = new SpannedTextBuilder(context);
                    todayBuilder.styles = textStyles;
                    todayBuilder.setText(R.string.coupon_validity_expire_today);
                    builder.append(todayBuilder.build());
                    builder.append(" ");
                    SpannedTextBuilder hourBuilder = new SpannedTextBuilder(context);
                    hourBuilder.styles = textStyles;
                    hourBuilder.setText(R.string.coupon_validity_expire_on_time);
                    hourBuilder.parameters = new Object[] { getHourEndToDisplay() };
                    builder.append(hourBuilder.build());
                    // Copied into an immutable SpannedString so the return type matches the
                    // single-builder branches.
                    description = SpannedString.valueOf(builder);
                }
            } else {
                //in validity
                if (hourEndToDisplay == null || hourEndToDisplay.length() == 0) {
                    //Not expiring today, with no hour
                    SpannedTextBuilder dateBuilder = new SpannedTextBuilder(context);
                    dateBuilder.styles = textStyles;
                    dateBuilder.setText(R.string.coupon_validity_expire_on_date);
                    dateBuilder.parameters = new Object[] { getDateEndToDisplay() };
                    description = dateBuilder.build();
                } else {
                    //Not expiring today, with hour
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannedTextBuilder dateBuilder = new SpannedTextBuilder(context);
                    dateBuilder.styles = textStyles;
                    dateBuilder.setText(R.string.coupon_validity_expire_on_date);
                    dateBuilder.parameters = new Object[] { getDateEndToDisplay() };
                    builder.append(dateBuilder.build());
                    builder.append(" ");
                    SpannedTextBuilder hourBuilder = new SpannedTextBuilder(context);
                    hourBuilder.styles = textStyles;
                    hourBuilder.setText(R.string.coupon_validity_expire_on_time);
                    hourBuilder.parameters = new Object[] { getHourEndToDisplay() };
                    builder.append(hourBuilder.build());
                    description = SpannedString.valueOf(builder);
                }
            }
        }
        return description;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field on
     * one side without the other shifts every later read and corrupts the coupon.
     */
    private void readFromParcel(Parcel in) {
        id = in.readLong();
        deviceDisplayOrder = in.readInt();
        points = in.readInt();
        money = in.readString();
        shortDescription = in.readString();
        fullDescription = in.readString();
        imageName = in.readString();
        barcode = in.readString();
        metroCouponId = in.readString();
        couponType = in.readInt();
        legalNote = in.readString();
        xcCouponId = in.readString();
        dateOfUse = in.readString();
        // Booleans travel as bytes; only the value 1 reads back as true.
        burned = in.readByte() == 1;
        // Dates travel as formatted strings and are parsed back, so they keep only the precision
        // DateUtils.formatDate writes.
        validityStartDate = DateUtils.parseDate(in.readString());
        validityEndDate = DateUtils.parseDate(in.readString());
        displayStartDate = DateUtils.parseDate(in.readString());
        displayEndDate = DateUtils.parseDate(in.readString());
        modalityText1 = in.readString();
        modalityText2 = in.readString();
        modalityText3 = in.readString();
        selected = in.readByte() == 1;
        added = in.readByte() == 1;
        strikeThrough = in.readByte() == 1;
        couponWithClipLimit = in.readByte() == 1;
        limitReached = in.readByte() == 1;
        couponDisplayInfo = in.readParcelable(CouponDisplayInfo.class.getClassLoader());
        couponReward = in.readParcelable(CouponReward.class.getClassLoader());
        free = in.readByte() == 1;
        special = in.readByte() == 1;
        unclippable = in.readByte() == 1;
        clippable = in.readByte() == 1;
        dateEndToDisplay = in.readString();
        hourEndToDisplay = in.readString();
        headerImage = in.readString();
        combinedCoupons = in.readInt();
        // A fresh list is required because readList appends into an existing list instead of
        // creating one.
        metroStoreIds = new ArrayList<>();
        // Integer's class loader is enough for the boxed ids that writeList stored.
        in.readList(metroStoreIds, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeInt(deviceDisplayOrder);
        parcel.writeInt(points);
        parcel.writeString(money);
        parcel.writeString(shortDescription);
        parcel.writeString(fullDescription);
        parcel.writeString(imageName);
        parcel.writeString(barcode);
        parcel.writeString(metroCouponId);
        parcel.writeInt(couponType);
        parcel.writeString(legalNote);
        parcel.writeString(xcCouponId);
        parcel.writeString(dateOfUse);
        // Written as 1 or 0 to match the equals-1 check in readFromParcel.
        parcel.writeByte(burned ? (byte) 1 : (byte) 0);
        parcel.writeString(DateUtils.formatDate(validityStartDate));
        parcel.writeString(DateUtils.formatDate(validityEndDate));
        parcel.writeString(DateUtils.formatDate(displayStartDate));
        parcel.writeString(DateUtils.formatDate(displayEndDate));
        parcel.writeString(modalityText1);
        parcel.writeString(modalityText2);
        parcel.writeString(modalityText3);
        parcel.writeByte(selected ? (byte) 1 : (byte) 0);
        parcel.writeByte(added ? (byte) 1 : (byte) 0);
        parcel.writeByte(strikeThrough ? (byte) 1 : (byte) 0);
        parcel.writeByte(couponWithClipLimit ? (byte) 1 : (byte) 0);
        parcel.writeByte(limitReached ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(couponDisplayInfo, flags);
        parcel.writeParcelable(couponReward, flags);
        parcel.writeByte(free ? (byte) 1 : (byte) 0);
        parcel.writeByte(special ? (byte) 1 : (byte) 0);
        parcel.writeByte(unclippable ? (byte) 1 : (byte) 0);
        parcel.writeByte(clippable ? (byte) 1 : (byte) 0);
        parcel.writeString(dateEndToDisplay);
        parcel.writeString(hourEndToDisplay);
        parcel.writeString(headerImage);
        parcel.writeInt(combinedCoupons);
        // Last in the stream, matching the final readList; a null list is passed to writeList as
        // it is.
        parcel.writeList(metroStoreIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public boolean getAddedToList() {
        return added;
    }

    @Override
    public void setAddedToList(boolean addedToList) {
        this.added = addedToList;
    }

    @Override
    public boolean getCollected() {
        return strikeThrough;
    }

    @Override
    public void setCollected(boolean collected) {
        this.strikeThrough = collected;
    }

    @Override
    public ProductFamilyCategory getCategory(Context serviceContext, StoreContext storeContext) {
        // Every coupon is placed in the same coupon product family, whatever the store context.
        return ProductFamilyCategory.getCouponNewProductFamily(serviceContext);
    }

    public void setItemId(int id) {
        this.id = id;
    }

    @Override
    public int getItemId() {
        // Narrowing cast from the long id; values beyond the int range are truncated.
        return (int) id;
    }

    @Override
    public ShoppingListItemType getItemType() {
        return ShoppingListItemType.COUPON;
    }

    public int getCombinedCoupons() {
        return combinedCoupons;
    }

    public void setCombinedCoupons(int combinedCoutpons) {
        this.combinedCoupons = combinedCoutpons;
    }

    @Override
    public SpannableStringBuilder getName(Context context, Store store) {
        SpannableStringBuilder couponName = new SpannableStringBuilder();
        // Lazily creates the shared preferences instance from the application context if nothing
        // has created it yet.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(context.getApplicationContext());
        }
        // Produces "description: reward". When no reward type matches, the colon and space are
        // still appended with nothing after them.
        couponName.append(getFullDescription());
        couponName.append(": ");
        CouponRewardType couponType = getCouponRewardType();
        if (couponType != null) {
            couponName.append(couponType.getDisplayValue(context,
                    getCouponReward()));
        }

        return couponName;
    }

    @Override
    public String getNote() {
        // Coupons carry no note, free text or quantity; these overrides return null or 0 and their
        // setters ignore the value.
        return null;
    }

    @Override
    public void setNote(String note) {

    }

    @Override
    public String getFreeText() {
        return null;
    }

    @Override
    public void setFreeText(String freeText) {

    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public void setQuantity(int quantity) {

    }

    // return if showcase button can be shown for given coupon item
    public boolean shouldShowShowcaseButton() {

        // if coupon used return false, button should be gone
        if (burned) {
            return false;
        }

        // A locked special coupon hides the button even if other flags would show it.
        if (isSpecialCouponLocked()) {
            return false;
        }

        // Added coupons show the button even when toggling is not allowed, for example added but
        // not unclippable, where it appears with the disabled drawable.
        if ((allowToggleAction()) || (isAdded())) {
            return true;
        }

        return false;
    }

    public int getShowcaseButtonVisibility() {
        // Defaults to GONE; only shouldShowShowcaseButton switches it to VISIBLE.
        int visibility = View.GONE;
        if (shouldShowShowcaseButton()) {
            visibility = View.VISIBLE;
        }

        return visibility;
    }

    public int getShowcaseButtonResource() {
        int resource;

        // Checked in this order. Added and not unclippable gives the disabled clip drawable, added
        // and unclippable gives the unclip drawable, and any coupon not added gets the clip
        // drawable, whatever its clippable flag.
        if (!unclippable && isAdded()) { // added, can't be removed
            resource = R.drawable.vc_clip_coupon_disabled;
        } else if (isAdded()) { // unclippable
            resource = R.drawable.vc_unclip_coupon;
        } else { // clippable
            resource = R.drawable.vc_clip_coupon;
        }

        return resource;
    }

    public int getToggleActionDisabledLabel() {
        int labelResId;

        // First match wins: burned, then added, with a label chosen by the unclippable flag, then
        // limit reached, then clippable; a coupon matching none, such as one not clippable and
        // under its limit, gets the not-available label.
        if (burned) {
            labelResId = R.string.coupon_not_available;
        } else if (added) {
            if (unclippable) {
                labelResId = R.string.coupon_detail_remove;
            } else {
                labelResId = R.string.coupon_detail_remove_unclippable;
            }
        } else if (limitReached) {
            labelResId = R.string.coupon_claim_sold_out;
        } else if (clippable) {
            labelResId = R.string.coupon_detail_add;
        } else {
            labelResId = R.string.coupon_not_available;
        }

        return labelResId;
    }
}
