/*
 * Resolves the launcher activity from the manifest's launch intent, builds it through create,
 * start and resume, and prints the application class, the activity class and the first child of
 * the content view. Nothing is asserted beyond the existence of a launch intent.
 */
package com.lv.jiaJian;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the device's part of launching the app, as Android would, and prints what came up.
 * Run with `mvn -B -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no launcher activity in the manifest", launch);
		// Class.forName throws if the manifest names a class missing from the test classpath, and
		// asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("application: " + activity.getApplication().getClass().getName());
		System.out.println("activity: " + activity.getClass().getName());
		System.out.println("view: " + ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0).getClass().getName());
	}
}
