/*
 * Shows a long-duration toast pinned to the top of the screen instead of the default bottom
 * position.
 */
package com.calretec;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CustomToast {

	public static void showToast(Context context, String msg){
		
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}
}
