package com.calretec;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CustomToast {

	public static void showToast(Context context, String msg){
		
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, msg, duration);
		// A long toast pinned to the top edge with no offset.
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}
}
