package com.quarinix.travelmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AdapterView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric as a device would: the web services' stand-in
 * (stubs/services/ServiceStandIn.java) is started once for the test JVM on the port that the
 * proxy setting names, and the manifest's permissions are granted as at install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

	@BeforeClass
	public static void startServiceStandIn() throws Exception {
		String port = System.getProperty("http.proxyPort");
		if (port.equals(System.getProperty("standin.started"))) {
			return;
		}
		Process standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/services/ServiceStandIn.java", port).redirectErrorStream(true)
				.redirectOutput(new File("target/standin.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
		for (int tries = 0;; tries++) {
			try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(port))) {
				break;
			} catch (IOException e) {
				if (tries == 300) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		System.setProperty("standin.started", port);
	}

	@Before
	public void grantManifestPermissions() {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Makes the device one with Wi-Fi alone, as a tablet without a mobile network; Wi-Fi is off, as Robolectric starts it. */
	static void wifiOnlyDeviceWithWifiOff() {
		shadowOf(app().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a home-screen button and gives the screen that it opens. */
	static <T extends Activity> T open(int button, Class<T> screen) {
		home().findViewById(button).performClick();
		return next(screen);
	}

	/** The screen that the app started last, checked to be of the given class, brought up. */
	static <T extends Activity> T next(Class<T> screen) {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main thread's work until done holds, as a background task finishes. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static List<String> items(Activity screen, int list) throws InterruptedException {
		return items((AdapterView<?>) screen.findViewById(list));
	}

	/** The items of a list once its adapter is set, as strings. */
	static List<String> items(AdapterView<?> list) throws InterruptedException {
		waitUntil(() -> list.getAdapter() != null);
		List<String> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return items;
	}
}
