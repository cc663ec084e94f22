/*
 * Stores the user's voucher-dialog state: the last voucher id, when its dialog was shown, a count
 * of display attempts and a flag for whether vouchers are shown. It is a plain holder with no DAO
 * session or relations. Its methods only read and write these fields.
 */
package com.allara.metro.model.entities;

import org.threeten.bp.OffsetDateTime;

public class UserSettings {

    private Long id;

    private String latestVoucherId;

    private OffsetDateTime latestVoucherDialogShowedDate;

    private int voucherDisplayAttempt;

    private boolean showVoucherDisplay;

    /**
     * Neither constant is applied by any method or constructor here. The class itself never
     * compares voucherDisplayAttempt with this limit.
     */
    public static final int VOUCHER_DISPLAY_ATTEMPT_MAX = 3;
    /**
     * Neither constructor assigns this value, so id comes only from the constructor argument or
     * setId.
     */
    public static final Long USER_SETTING_ID = 55L;

    public UserSettings(Long id, String latestVoucherId,
            OffsetDateTime latestVoucherDialogShowedDate, int voucherDisplayAttempt,
            boolean showVoucherDisplay) {
        this.id = id;
        this.latestVoucherId = latestVoucherId;
        this.latestVoucherDialogShowedDate = latestVoucherDialogShowedDate;
        this.voucherDisplayAttempt = voucherDisplayAttempt;
        this.showVoucherDisplay = showVoucherDisplay;
    }

    /**
     * The full constructor takes the flag as given, but this one starts with display enabled.
     * Attempts start at 0 and the other fields at null.
     */
    public UserSettings() {
        this.showVoucherDisplay = true;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLatestVoucherId() {
        return this.latestVoucherId;
    }

    public void setLatestVoucherId(String latestVoucherId) {
        this.latestVoucherId = latestVoucherId;
    }

    public OffsetDateTime getLatestVoucherDialogShowedDate() {
        return this.latestVoucherDialogShowedDate;
    }

    public void setLatestVoucherDialogShowedDate(OffsetDateTime latestVoucherDialogShowedDate) {
        this.latestVoucherDialogShowedDate = latestVoucherDialogShowedDate;
    }

    public int getVoucherDisplayAttempt() {
        return this.voucherDisplayAttempt;
    }

    public void setVoucherDisplayAttempt(int voucherDisplayAttempt) {
        this.voucherDisplayAttempt = voucherDisplayAttempt;
    }

    public boolean getShowVoucherDisplay() {
        return this.showVoucherDisplay;
    }

    public void setShowVoucherDisplay(boolean showVoucherDisplay) {
        this.showVoucherDisplay = showVoucherDisplay;
    }

}
