// Stand-in for the Airpush ad service's SDK: it records the push start in the log and shows nothing.
package com.psonak.kupoyp149448;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, Object listener) {
	}

	public void startPushNotification(boolean testMode) {
		Log.i("Airpush", "startPushNotification(" + testMode + ")");
	}
}
