/*
 * Holds one UUID, parsed once from a fixed string, as a shared static constant.
 */
package com.valmevio.app.BlueT.com.mingbikes.beaconmock.utils;

import java.util.UUID;

public class BluetoothUUID {

    public final static UUID bleServerUUID = UUID.fromString("fda50693-a4e2-4fb1-afcf-c6eb07647825");
}
