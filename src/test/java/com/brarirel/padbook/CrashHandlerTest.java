/*
 * Checks that the app's default uncaught-exception handler is a CrashHandler. It also checks that
 * handing it an exception writes one crash-*.txt report into the log folder, holding the version
 * name and the exception text, and that it then kills the process and exits with status 1. A
 * temporary SecurityManager turns the exit into a SecurityException so the test survives, and the
 * finally block removes it again.
 */
package com.brarirel.padbook;

import android.os.Process;

import com.brarirel.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** An uncaught exception writes a crash file into the log folder. */
public class CrashHandlerTest extends AppTest {
	/** CrashHandler ends the process with killProcess (recorded by Robolectric) and System.exit: the test refuses the exit. */
	@SuppressWarnings("removal")
	@Test
	public void uncaughtExceptionWritesACrashFileThenEndsTheProcess() throws Exception {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		// The empty checkPermission lets every other permission check pass, so the exit is the
		// only call the manager blocks.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("reader broke"));
			// Reached only if the handler returns without trying to exit.
			fail("the handler should end the process");
		} catch (SecurityException refused) {
			assertEquals("exit 1", refused.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		File[] reports = StorageUtils.getLogDir().listFiles((dir, name) -> name.startsWith("crash-") && name.endsWith(".txt"));
		// The count of one relies on the log folder holding no crash file before this test.
		assertEquals(1, reports.length);
		String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
		assertTrue(report.contains("versionName=1.0"));
		assertTrue(report.contains("java.lang.IllegalStateException: reader broke"));
	}
}
