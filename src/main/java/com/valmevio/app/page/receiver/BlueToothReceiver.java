/*
 * Logs each broadcast it receives and, when the broadcast is Bluetooth's device-found action, also
 * logs the discovered device's name and address.
 */
package com.valmevio.app.page.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevio.app.util.Logger;

public class BlueToothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("BlueToothReceiver_onReceive");
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // The found device is read from the intent's EXTRA_DEVICE extra; every other action
            // falls through after the first log line.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Logger.e("name:" + device.getName() + "   address:" + device.getAddress());
        }
    }
}
