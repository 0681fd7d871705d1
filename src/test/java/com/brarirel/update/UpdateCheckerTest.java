package com.brarirel.update;

import android.content.Intent;

import com.brarirel.AppTest;
import com.brarirel.padbook.AboutActivity;
import com.brarirel.padbook.PadHomeActivity;
import com.brarirel.padbook.R;
import com.brarirel.standin.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check for update from the home menu and from About. */
public class UpdateCheckerTest extends AppTest {
	private static String latestMessage() {
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	private static void waitForMessage(String message) throws InterruptedException {
		waitFor(() -> latestMessage().equals(message));
	}

	@Test
	public void menuCheckSaysSameVersionThenDownloadsAndInstallsANewerOne() throws Exception {
		PadHomeActivity home = Robolectric.buildActivity(PadHomeActivity.class).setup().get();
		home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_check));
		waitForMessage("当前已是最新版本");

		StandInServer.setUpdateVersion(2, "2.0");
		home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_check));
		waitForMessage("发现新版本:2.0(当前版本:1.0)\n版本2.0");
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void aboutCheckComparesVersionsAndReportsABadReply() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		StandInServer.setUpdateVersion(0, "0.9");
		about.findViewById(R.id.button1).performClick();
		waitForMessage("当前已是最新版本");

		StandInServer.setUpdateVersion(3, "3.0");
		about.findViewById(R.id.button1).performClick();
		waitForMessage("发现新版本:3.0(当前版本:1.0)\n版本3.0");

		StandInServer.stop();
		about.findViewById(R.id.button1).performClick();
		waitForMessage("获取服务器版本信息失败");
	}
}
