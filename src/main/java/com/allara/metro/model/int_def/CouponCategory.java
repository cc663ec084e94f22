/*
 * Source-only annotation holding int constants for the normal and special coupon categories.
 */
package com.allara.metro.model.int_def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CouponCategory {
    int NORMAL = 0;
    int SPECIAL = 1;
}
