/*
 * Turns Bluetooth adapter state broadcasts into BLEStatusEvent posts on the default EventBus: true
 * when the adapter reaches the on state, false when it reaches off.
 */
package com.valmevio.app.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevio.app.event.BLEStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		switch (action) {
		case BluetoothAdapter.ACTION_STATE_CHANGED:
			// The default of 0 matches neither case below, so a missing extra posts nothing;
			// intermediate states such as turning on or turning off are ignored as well.
			int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			switch (btState) {
			case BluetoothAdapter.STATE_OFF:
				EventBus.getDefault().post(new BLEStatusEvent(false));
				break;
			case BluetoothAdapter.STATE_ON:
				EventBus.getDefault().post(new BLEStatusEvent(true));
				break;
			}
			break;

		}
	}

}
