/*
 * Stand-in for the ad service's settings. It fetches no ads, so it never uses the location and
 * the choice needs no keeping.
 */
package com.admob.android.ads;

public class AdManager {
    public static void setAllowUseOfLocation(boolean allow) {
    }
}
