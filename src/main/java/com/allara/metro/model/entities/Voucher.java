/*
 * Holds one voucher's identifiers, redemption details, monetary values and dates. It is filled
 * either through the full constructor or through the no-argument constructor and its setters.
 * Monetary values are doubles, while timestamps and dates stay as unparsed strings. getAmount and
 * getInitialAmount give whole-number views of the remaining and initial values.
 */
package com.allara.metro.model.entities;

public class Voucher {

  /**
   * Assigns each argument directly with no validation, so null dates or negative balances are
   * stored as given.
   */
  public Voucher(String voucherId, String redemptionTimestamp, String redemptionStoreName,
      double voucherInitialValue,
      double remainingBalance, String voucherIssuanceDate, String voucherExpiryDate,
      String voucherIsoSerial,
      String voucherCardNumber) {
    this.voucherId = voucherId;
    this.redemptionTimestamp = redemptionTimestamp;
    this.redemptionStoreName = redemptionStoreName;
    this.voucherInitialValue = voucherInitialValue;
    this.remainingBalance = remainingBalance;
    this.voucherIssuanceDate = voucherIssuanceDate;
    this.voucherExpiryDate = voucherExpiryDate;
    this.voucherIsoSerial = voucherIsoSerial;
    this.voucherCardNumber = voucherCardNumber;
  }

  /**
   * Leaves strings null and both values at 0.0, so getAmount and getInitialAmount return 0 until
   * the values are set.
   */
  public Voucher() {
  }

  public int getAmount() {
    // Math.round rounds half up to the nearest whole unit and returns a long, which is then
    // narrowed to int. For example, 12.5 gives 13, 12.49 gives 12, and -0.5 gives 0.
    return (int) Math.round(remainingBalance);
  }

  public int getInitialAmount() {
    // Uses the same rounding as getAmount, applied to the initial value; getVoucherInitialValue
    // still returns the exact figure.
    return (int) Math.round(voucherInitialValue);
  }

  public String getRedemptionStoreName() {
    return redemptionStoreName;
  }

  public String getRedemptionTimestamp() {
    return redemptionTimestamp;
  }

  public double getRemainingBalance() {
    return remainingBalance;
  }

  public String getVoucherCardNumber() {
    return voucherCardNumber;
  }

  public String getVoucherExpiryDate() {
    return voucherExpiryDate;
  }

  public String getVoucherId() {
    return voucherId;
  }

  public double getVoucherInitialValue() {
    return voucherInitialValue;
  }

  public String getVoucherIsoSerial() {
    return voucherIsoSerial;
  }

  public String getVoucherIssuanceDate() {
    return voucherIssuanceDate;
  }

  public void setRedemptionStoreName(String redemptionStoreName) {
    this.redemptionStoreName = redemptionStoreName;
  }

  public void setRedemptionTimestamp(String redemptionTimestamp) {
    this.redemptionTimestamp = redemptionTimestamp;
  }

  public void setRemainingBalance(double remainingBalance) {
    this.remainingBalance = remainingBalance;
  }

  public void setVoucherCardNumber(String voucherCardNumber) {
    this.voucherCardNumber = voucherCardNumber;
  }

  public void setVoucherExpiryDate(String voucherExpiryDate) {
    this.voucherExpiryDate = voucherExpiryDate;
  }

  public void setVoucherId(String voucherId) {
    this.voucherId = voucherId;
  }

  public void setVoucherInitialValue(double voucherInitialValue) {
    this.voucherInitialValue = voucherInitialValue;
  }

  public void setVoucherIsoSerial(String voucherIsoSerial) {
    this.voucherIsoSerial = voucherIsoSerial;
  }

  public void setVoucherIssuanceDate(String voucherIssuanceDate) {
    this.voucherIssuanceDate = voucherIssuanceDate;
  }

  /**
   * These private fields are declared after the accessors, and only the constructor and setters
   * write them.
   */
  private String voucherId;
  private String redemptionTimestamp;
  private String redemptionStoreName;
  private double voucherInitialValue;
  private double remainingBalance;
  private String voucherIssuanceDate;
  private String voucherExpiryDate;
  private String voucherIsoSerial;
  private String voucherCardNumber;
}
