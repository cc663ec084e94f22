/*
 * Holds a current point count and a record value for one fidelity program, plus a flag for whether
 * the record came from a voucher. No value here is derived from another.
 */
package com.allara.metro.model.entities;

/**
 * Attributes:
 * - current points for a fidelity program
 * - record for a fidelity program
 */
public class FidelityProgramPoints {

    private long id;
    private int currentPoint;
    private int record;
    private boolean recordFromVoucher;

    /**
     * The no-arg constructor starts currentPoint at -5, while the other constructors take the
     * caller's value. Every constructor leaves recordFromVoucher false, and the no-arg one also
     * leaves record at 0.
     */
    public static final int DEFAULT_PROGRESS_VALUE = -5;

    public FidelityProgramPoints() {
        this.currentPoint = DEFAULT_PROGRESS_VALUE;
    }

    public FidelityProgramPoints(int currentPoint, int record) {
        this.currentPoint = currentPoint;
        this.record = record;
    }

    public FidelityProgramPoints(long id, int currentPoint, int record) {
        this.id = id;
        this.currentPoint = currentPoint;
        this.record = record;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public boolean isRecordFromVoucher() {
        return recordFromVoucher;
    }

    public void setRecordFromVoucher(boolean recordFromVoucher) {
        this.recordFromVoucher = recordFromVoucher;
    }
}
