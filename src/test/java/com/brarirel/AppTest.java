package com.brarirel;

import android.os.Environment;
import android.os.Looper;

import com.brarirel.standin.server.StandInServer;
import com.user.account.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs on loopback (the pom points the app's hosts at
 * it), the storage card is mounted, and the main looper can be run until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startServer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserSession.clearAccount();
		try {
			StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT), new File("target/standin-server"));
		} catch (java.net.BindException alreadyRunning) {
			// started by an earlier test in this JVM
		}
	}

	/** The app's crash handler ends the process: no test leaves it in place for the next. */
	@After
	public void removeCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** Runs the main looper until the condition holds (background threads and the server answer meanwhile). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
	}
}
