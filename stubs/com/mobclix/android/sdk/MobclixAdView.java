// Stand-in for the Mobclix ad service's SDK: a plain, empty view in the ad's place.
package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

public class MobclixAdView extends View {

	public MobclixAdView(Context context) {
		super(context);
	}
}
