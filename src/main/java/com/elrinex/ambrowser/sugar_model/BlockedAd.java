/*
 * Each record holds one day's counts, keyed by a yyyymmdd integer computed from an offset to
 * today. getData looks a day up and returns an unsaved zero record when none exists. Every static
 * getter calls totals(), which re-reads all records and sums them into a fresh instance. The size
 * and time getters then pick a display unit, so that a value and its unit label come from the same
 * index.
 */
package com.elrinex.ambrowser.sugar_model;

import com.orm.SugarRecord;

import java.util.Calendar;
import java.util.List;

/**
 * One day of ad-block statistics: blocked requests by type, filtered and visited pages, the data
 * and load time saved, and the threats averted. The static getters add up every stored day.
 */
public class BlockedAd extends SugarRecord {

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB"};
    private static final String[] TIME_UNITS = {"ms", "s", "min", "h"};
    /**
     * Milliseconds per entry of TIME_UNITS, at the same index.
     */
    private static final long[] TIME_STEPS = {1, 1000, 60 * 1000, 60 * 60 * 1000};

    /** The day as yyyymmdd. */
    int day;
    int image, subDocument, font, script, styleSheet, other;
    int filteredPages, totalPages, threats;
    long savedBytes, reducedMillis;

    /**
     * Sugar loads records through this empty constructor; totals() also uses it for an all-zero
     * sum.
     */
    public BlockedAd() {
    }

    public BlockedAd(int dayOffset, int image, int subDocument, int font, int script, int styleSheet, int other,
                     int filteredPages, int totalPages, long savedBytes, long reducedMillis, int threats) {
        this.day = day(dayOffset);
        this.image = image;
        this.subDocument = subDocument;
        this.font = font;
        this.script = script;
        this.styleSheet = styleSheet;
        this.other = other;
        this.filteredPages = filteredPages;
        this.totalPages = totalPages;
        this.savedBytes = savedBytes;
        this.reducedMillis = reducedMillis;
        this.threats = threats;
    }

    private static int day(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        // Calendar counts months from 0, hence the +1. The result is year*10000 + month*100 + day,
        // so later days compare larger.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getBlockedCount() {
        return image + subDocument + font + script + styleSheet + other;
    }

    public static List<BlockedAd> getAll() {
        return listAll(BlockedAd.class);
    }

    /**
     * The record of the day dayOffset days from today (-9 to 0), or an empty one.
     */
    public static BlockedAd getData(int dayOffset) {
        List<BlockedAd> found = find(BlockedAd.class, "DAY = ?", String.valueOf(day(dayOffset)));
        // Only the first match is used when several records share a day, and the fallback is not
        // saved.
        return found.isEmpty() ? new BlockedAd(dayOffset, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) : found.get(0);
    }

    private static BlockedAd totals() {
        BlockedAd sum = new BlockedAd();
        for (BlockedAd ad : getAll()) {
            sum.image += ad.image;
            sum.subDocument += ad.subDocument;
            sum.font += ad.font;
            sum.script += ad.script;
            sum.styleSheet += ad.styleSheet;
            sum.other += ad.other;
            sum.filteredPages += ad.filteredPages;
            sum.totalPages += ad.totalPages;
            sum.threats += ad.threats;
            sum.savedBytes += ad.savedBytes;
            sum.reducedMillis += ad.reducedMillis;
        }
        return sum;
    }

    public static int getAllBlockedCount() {
        return totals().getBlockedCount();
    }

    public static int getAllImage() {
        return totals().image;
    }

    public static int getAllSubDocument() {
        return totals().subDocument;
    }

    public static int getAllFont() {
        return totals().font;
    }

    public static int getAllScript() {
        return totals().script;
    }

    public static int getAllStyleSheet() {
        return totals().styleSheet;
    }

    public static int getAllOther() {
        return totals().other;
    }

    public static int getAllFillteredPages() {
        return totals().filteredPages;
    }

    public static int getAllTotalPages() {
        return totals().totalPages;
    }

    public static int getThreatCount() {
        return totals().threats;
    }

    /**
     * Filtered pages as a rounded share of visited pages, 0 when none were visited.
     */
    public static int getFilteredPagePercentage() {
        BlockedAd sum = totals();
        // Adding 0.5 before the cast rounds: 1 of 3 pages gives 33.3, so 33, and 2 of 3 gives
        // 66.7, so 67.
        return sum.totalPages == 0 ? 0 : (int) (sum.filteredPages * 100.0 / sum.totalPages + 0.5);
    }

    /** The largest unit (steps of 1024) in which the saved bytes are at least 1. */
    private static int sizeUnit(long bytes) {
        int unit = 0;
        // Stops at the last unit, so sizes beyond GB stay in GB: 5*1024^4 bytes gives unit 3 and a
        // size of 5120.
        while (bytes >= 1024 && unit < SIZE_UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return unit;
    }

    public static long getSavedDataSize() {
        long bytes = totals().savedBytes;
        // Shifting right by 10*unit divides by 1024^unit and drops the remainder: 5,000,000 bytes
        // gives unit 2, MB, and 5,000,000 >> 20 = 4.
        return bytes >> (10 * sizeUnit(bytes));
    }

    public static String getSavedDataUnit() {
        return SIZE_UNITS[sizeUnit(totals().savedBytes)];
    }

    /** The largest unit in which the reduced time is at least 1. */
    private static int timeUnit(long millis) {
        int unit = TIME_STEPS.length - 1;
        // Walks down from hours to the first step not above the value: 150,000 ms is below
        // 3,600,000 and stops at 60,000, giving min; 0 falls through to ms.
        while (unit > 0 && millis < TIME_STEPS[unit]) {
            unit--;
        }
        return unit;
    }

    public static long getReducedTime() {
        long millis = totals().reducedMillis;
        // Truncating division: 150,000 ms gives 2 min.
        return millis / TIME_STEPS[timeUnit(millis)];
    }

    public static String getReducedTimeUnit() {
        return TIME_UNITS[timeUnit(totals().reducedMillis)];
    }
}
