package com.bridario.exe.increment;

import java.util.Locale;

public class Utils {

    /** A readable size: bytes below 1KB, else KB, MB or GB with two decimals. */
    public static String FormetFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 300000 bytes gives 292.97KB. The loop stops at GB, so 2 TB prints as 2048.00GB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as decimal separator on every device locale.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
