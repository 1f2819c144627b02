package com.valmevio.app.utils;

/**
 * String helpers, including the bit strings of the elevator floor codes.
 */
public class StringUtils {

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    /** The 64 bits of value as a binary string, highest bit first, padded with leading zeros. */
    public static String fixLengthBins(long value) {
        String bins = Long.toBinaryString(value);
        StringBuilder builder = new StringBuilder();
        for (int i = bins.length(); i < Long.SIZE; i++) {
            builder.append('0');
        }
        return builder.append(bins).toString();
    }

    /**
     * Bits of a hexadecimal floor code, four per hex digit, lowest bit first: character n-1 is
     * floor n's bit.
     */
    public static String getFloorOpen(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            builder.append("0000", bits.length(), 4).append(bits);
        }
        return reverse(builder.toString());
    }
}
