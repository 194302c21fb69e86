package com.pelbelia.common.utils;

import java.util.Locale;

public class MoneyFormatter {

    /** Cents to yuan with two decimals. */
    public static String format(int cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
