/*
 * Read-only: holds a type code and a nested Statistic with valid and invalid counts, and with no
 * setters on either, both come only from deserialization.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * The count of a user's collected or liked notes of one type (0 articles, 1 notes): how many are
 * still there and how many were deleted since.
 */
public class StatisticBean {
    private int type;
    /**
     * Stays null when absent, so check it before reading the counts.
     */
    private Statistic statistic;

    public int getType() {
        return type;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public static class Statistic {
        private int validCount;
        private int invalidCount;

        public int getValidCount() {
            return validCount;
        }

        public int getInvalidCount() {
            return invalidCount;
        }
    }
}
