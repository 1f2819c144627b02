// Replacement of the Feasycom SDK's called members (com.feasycom.util.FileUtil), written from the app's callers
// (UpdatePersonActivity, OpenElevatorService); the SDK is a vendor download that no registry serves.
package com.feasycom.util;

public class FileUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The first length bytes as lowercase hex, two digits a byte, no separators. */
    public static String bytesToHex(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(HEX[(bytes[i] >> 4) & 0x0f]).append(HEX[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }
}
