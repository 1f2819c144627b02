package com.valmevio.app.BlueT.com.mingbikes.beaconmock;

/**
 * 十六进制字符串与字节数组的转换
 */
public class Conversion {

    /**
     * Two hex digits (either case) per byte, e.g. "AAFF01" gives {0xAA, 0xFF, 0x01}. A trailing
     * odd digit is dropped; a non-hex digit throws NumberFormatException.
     */
    public static byte[] hexString2Bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
