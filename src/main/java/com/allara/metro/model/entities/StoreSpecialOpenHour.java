/*
 * Records a store's hours for one date, with flags for whether the day is open and whether it is
 * special, linked to a store by storeId.
 */
package com.allara.metro.model.entities;

import org.threeten.bp.LocalDate;

/**
 * Plain value holder with no DAO session; date uses the type LocalDate and the hours are kept as
 * strings.
 */
public class StoreSpecialOpenHour {

    /**
     * Boxed, so it can be null. The no-arg constructor leaves it null.
     */
    private Long id;

    private LocalDate date;

    private String openingHour;

    private String closingHour;

    /**
     * Both booleans default to false when the no-arg constructor is used.
     */
    private boolean isSpecial;

    private boolean isOpen;

    /**
     * Store link kept as a plain Long. No relation object is loaded from it.
     */
    private Long storeId;

    public StoreSpecialOpenHour() {
    }

    public StoreSpecialOpenHour(Long id, LocalDate date, String openingHour, String closingHour,
            boolean isSpecial, boolean isOpen, Long storeId) {
        this.id = id;
        this.date = date;
        this.openingHour = openingHour;
        this.closingHour = closingHour;
        this.isSpecial = isSpecial;
        this.isOpen = isOpen;
        this.storeId = storeId;
    }
    public String getClosingHour() {
        return this.closingHour;
    }
    public void setClosingHour(String closingHour) {
        this.closingHour = closingHour;
    }
    public LocalDate getDate() {
        return this.date;
    }
    public void setDate(LocalDate date) {
        this.date = date;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public boolean getIsOpen() {
        return this.isOpen;
    }
    /**
     * Writes the same field as setIsOpen. The two setters and the two getters for isOpen are
     * interchangeable.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }
    public boolean isOpen() {
        return isOpen;
    }
    public boolean getIsSpecial() {
        return this.isSpecial;
    }
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
    public String getOpeningHour() {
        return this.openingHour;
    }
    public void setOpeningHour(String openingHour) {
        this.openingHour = openingHour;
    }
    /**
     * setIsSpecial and setSpecial both write isSpecial, and getIsSpecial and isSpecial both read
     * it.
     */
    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }
    public void setSpecial(boolean special) {
        isSpecial = special;
    }
    public boolean isSpecial() {
        return isSpecial;
    }
    public Long getStoreId() {
        return this.storeId;
    }
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

}
