/*
 * Stores one loyalty card's number, media and program type together with balances for several
 * rewards programs, and exposes them through the three card interfaces it implements. The program
 * is kept as an int id and mapped back to FidelityProgram by getCardType. setCardNumber strips
 * every non-digit, and the formatted overload goes through it too, so numbers stored by setters
 * hold digits only. updateAirMilesInfo turns the card into an AIR MILES card from a DTO and stamps
 * the refresh time in epoch milliseconds. getLastUpdateOfAirMilesInfo turns that stamp back into a
 * date-time in the device zone.
 */
package com.allara.metro.model.entities;

import shared.base.app.util.CardNumberFormatter;
import lib.core.common.text.StringUtils;

import com.allara.metro.model.card.AirMilesCard;
import com.allara.metro.model.card.MetroCard;
import com.allara.metro.model.card.ThunderbuckCard;
import com.allara.metro.model.dto.AirMilesInfoDTO;
import com.allara.metro.model.enums.FidelityProgram;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

@SuppressWarnings({"ConstantConditions", "WeakerAccess", "unused"})
public class Card implements MetroCard, AirMilesCard, ThunderbuckCard {
    private Long id;

    private String cardNumber;
    // Holds a FidelityProgram id; getCardType converts it with findById, and updateAirMilesInfo
    // sets it to the AIR_MILES id.
    private int type;
    private boolean cardAddLogged;
    // Compared case-insensitively with DIGITAL and PHYSICAL; any other value makes both
    // isDigitalCard and isPhysicalCard false.
    private String cardMedia;
    private boolean isCardLinkedToAccount;

    // METRO
    private String metroCxNumber;

    // AirMiles
    private boolean airmilesConnected;
    private String airMileTier;
    private int airMileCashBalance;
    private int airMileDreamBalance;
    // Epoch milliseconds of the last AIR MILES refresh, 0 until set.
    private long lastAirMilesInfoUpdate;

    // Metro Et Moi
    private boolean metroEtMoiRewardsActive = false;
    private int metroEtMoiPoints;
    private double metroEtMoiVoucher;
    private boolean metroEtMoiVoucherConsent = false;

    //thunderbucks
    private double thunderbucksRewards;
    private int thunderbucksPoints;

    // Arguments are stored as given, so cardNumber here skips the digit filtering that
    // setCardNumber applies.
    public Card(Long id, String cardNumber, int type, boolean cardAddLogged, String cardMedia,
                boolean isCardLinkedToAccount, String metroCxNumber,
                boolean airmilesConnected, String airMileTier, int airMileCashBalance,
                int airMileDreamBalance, long lastAirMilesInfoUpdate,
                boolean metroEtMoiRewardsActive, int metroEtMoiPoints, double metroEtMoiVoucher,
                boolean metroEtMoiVoucherConsent, double thunderbucksRewards,
                int thunderbucksPoints) {
        this.id = id;
        this.cardNumber = cardNumber;
        this.type = type;
        this.cardAddLogged = cardAddLogged;
        this.cardMedia = cardMedia;
        this.isCardLinkedToAccount = isCardLinkedToAccount;
        this.metroCxNumber = metroCxNumber;
        this.airmilesConnected = airmilesConnected;
        this.airMileTier = airMileTier;
        this.airMileCashBalance = airMileCashBalance;
        this.airMileDreamBalance = airMileDreamBalance;
        this.lastAirMilesInfoUpdate = lastAirMilesInfoUpdate;
        this.metroEtMoiRewardsActive = metroEtMoiRewardsActive;
        this.metroEtMoiPoints = metroEtMoiPoints;
        this.metroEtMoiVoucher = metroEtMoiVoucher;
        this.metroEtMoiVoucherConsent = metroEtMoiVoucherConsent;
        this.thunderbucksRewards = thunderbucksRewards;
        this.thunderbucksPoints = thunderbucksPoints;
    }

    public Card() {
    }

    @Override
    public int getAirMileCashBalance() {
        return airMileCashBalance;
    }

    @Override
    public int getAirMileDreamBalance() {
        return airMileDreamBalance;
    }

    @Override
    public String getAirMileTier() {
        return airMileTier;
    }

    public boolean getAirmilesConnected() {
        return airmilesConnected;
    }

    @Override
    public boolean getCardAddLogged() {
        return this.cardAddLogged;
    }

    @Override
    public String getCardMedia() {
        return cardMedia;
    }

    @Override
    public String getCardNumber() {
        return this.cardNumber;
    }

    @Override
    public FidelityProgram getCardType() {
        return FidelityProgram.findById(this.type);
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsCardLinkedToAccount() {
        return this.isCardLinkedToAccount;
    }

    @Override
    public long getLastAirMilesInfoUpdate() {
        return lastAirMilesInfoUpdate;
    }

    // For example, a stored value of 0 read in a UTC-5 zone gives 1969-12-31T19:00-05:00.
    @Override
    public OffsetDateTime getLastUpdateOfAirMilesInfo() {
        // Converts the stored timestamp using the device's zone, then keeps that zone's offset.
        return Instant.ofEpochMilli(lastAirMilesInfoUpdate)
                .atZone(ZoneId.systemDefault())
                .toOffsetDateTime();
    }

    @Override
    public String getMetroCxNumber() {
        return this.metroCxNumber;
    }

    @Override
    public int getMetroEtMoiPoints() {
        return metroEtMoiPoints;
    }

    @Override
    public boolean getMetroEtMoiRewardsActive() {
        return metroEtMoiRewardsActive;
    }

    @Override
    public double getMetroEtMoiVoucher() {
        return metroEtMoiVoucher;
    }

    @Override
    public boolean getMetroEtMoiVoucherConsent() {
        return metroEtMoiVoucherConsent;
    }

    @Override
    public int getThunderbucksPoints() {
        return thunderbucksPoints;
    }

    @Override
    public double getThunderbucksRewards() {
        return thunderbucksRewards;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean isDigitalCard() {
        // Empty media counts as neither digital nor physical, and this check returns before the
        // comparison runs.
        if (StringUtils.isEmpty(cardMedia)){
            return false;
        }
        // Case is ignored, so "digital" and "Digital" both give true.
        return cardMedia.equalsIgnoreCase("DIGITAL");
    }

    @Override
    public boolean isPhysicalCard() {
        if (StringUtils.isEmpty(cardMedia)){
            return false;
        }
        return cardMedia.equalsIgnoreCase("PHYSICAL");
    }

    @Override
    public void setAirMileCashBalance(int airMileCashBalance) {
        this.airMileCashBalance = airMileCashBalance;
    }

    @Override
    public void setAirMileDreamBalance(int airMileDreamBalance) {
        this.airMileDreamBalance = airMileDreamBalance;
    }

    @Override
    public void setAirMileTier(String airMileTier) {
        this.airMileTier = airMileTier;
    }

    public void setAirmilesConnected(boolean airmilesConnected) {
        this.airmilesConnected = airmilesConnected;
    }

    @Override
    public void setCardAddLogged(boolean cardAddLoged) {
        this.cardAddLogged = cardAddLoged;
    }

    @Override
    public void setCardMedia(String cardMedia) {
        this.cardMedia = cardMedia;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        //remove all non digit chars
        if (cardNumber != null) {
            // \D matches any non-digit, so "6011-2345 67" is stored as "6011234567".
            this.cardNumber = cardNumber.replaceAll("\\D", "");
        } else {
            this.cardNumber = null;
        }
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCardLinkedToAccount(boolean isCardLinkedToAccount) {
        this.isCardLinkedToAccount = isCardLinkedToAccount;
    }

    @Override
    public void setLastAirMilesInfoUpdate(long lastAirMilesUpdate) {
        this.lastAirMilesInfoUpdate = lastAirMilesUpdate;
    }

    @Override
    public void setMetroCxNumber(String metroCxNumber) {
        this.metroCxNumber = metroCxNumber;
    }

    @Override
    public void setMetroEtMoiPoints(int metroEtMoiPoints) {
        this.metroEtMoiPoints = metroEtMoiPoints;
    }

    @Override
    public void setMetroEtMoiRewardsActive(boolean metroEtMoiRewardsActive) {
        this.metroEtMoiRewardsActive = metroEtMoiRewardsActive;
    }

    @Override
    public void setMetroEtMoiVoucher(double metroEtMoiVoucher) {
        this.metroEtMoiVoucher = metroEtMoiVoucher;
    }

    @Override
    public void setMetroEtMoiVoucherConsent(boolean metroEtMoiVoucherConsent) {
        this.metroEtMoiVoucherConsent = metroEtMoiVoucherConsent;
    }

    @Override
    public void setThunderbucksPoints(int thunderbucksPoints) {
        this.thunderbucksPoints = thunderbucksPoints;
    }

    @Override
    public void setThunderbucksRewards(double thunderbucksRewards) {
        this.thunderbucksRewards = thunderbucksRewards;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateAirMilesInfo(AirMilesInfoDTO dto) {
        // A null dto is replaced by a new empty one before its getters are read.
        dto = (dto == null)
                ? new AirMilesInfoDTO()
                : dto;
        // Updating card fields
        setType(FidelityProgram.AIR_MILES.getId());
        // Goes through setCardNumber, so the DTO's number is reduced to digits.
        setCardNumber(dto.getCardNumber().getValue());
        setAirMileCashBalance(dto.getCashBalance());
        setAirMileDreamBalance(dto.getDreamBalance());
        setAirMileTier(dto.getTier());
        // Set directly to the current instant in epoch milliseconds, which does not depend on the
        // zone.
        lastAirMilesInfoUpdate =
                OffsetDateTime
                        .now()
                        .toInstant()
                        .toEpochMilli();
    }

    public void setCardNumber(String id, FidelityProgram program){
        // The number is formatted for the given program, then the single-argument setter removes
        // any non-digits the formatter produced.
        setCardNumber(CardNumberFormatter.format(program, id));
    }
}
