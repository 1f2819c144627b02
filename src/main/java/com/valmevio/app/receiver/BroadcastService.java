/*
 * Starts OpenElevatorService on any broadcast this receiver gets, unless the service is already
 * running.
 */
package com.valmevio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevio.app.service.OpenElevatorService;
import com.valmevio.app.util.AppIsReceptionUtils;

public class BroadcastService extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isTopActivity = AppIsReceptionUtils.isServiceRunning(context,
				OpenElevatorService.class.getName());
		// Despite its name, isTopActivity holds whether the service is running, so startService is
		// skipped while it is already up.
		if (!isTopActivity) {
			context.startService(new Intent(context,OpenElevatorService.class));
		}
	}

}
