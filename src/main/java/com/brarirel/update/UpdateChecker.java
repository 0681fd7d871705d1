/*
 * Checks a remote server for a newer build of the app and drives the update dialogs.
 * checkForUpdate reads the URL from resources and starts a FetchVersionTask. Its VersionCallback
 * stores the returned JSON in remoteJson, calls parseRemoteVersion and readLocalVersion, and
 * compares the two version codes. The package-private fields are state shared with the listeners
 * and tasks of this package. The context must be an Activity, because several methods cast it to
 * check isFinishing.
 */
package com.brarirel.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.webkit.URLUtil;

import com.brarirel.padbook.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateChecker {
	// 本地自带的版本号和版本名
	int localVersionCode = 0;
	String localVersionName = "";
	// 服务器上最新的版本号和versionName
	int remoteVersionCode = 0;
	String remoteVersionName = "";
	// 发布信息
	String releaseDetails = "";
	// 下载url
	String apkUrl = "";
	// 检查版本的对话框
	ProgressDialog checkDialog;
	// 下载apk文件
	ProgressDialog downloadDialog;
	// 手动更新
	boolean manualCheck;

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the checker, which is
	 * normally the UI thread.
	 */
	Handler dismissHandler = new DismissHandler(this);
	String remoteJson;

	Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * Expects a JSON array whose first object has verCode, details, verName and apkUrl. An empty
	 * array returns true but leaves every field at its earlier value. A missing or non-numeric
	 * field sets the code to -1 and returns false, and a null or unparsable text returns false.
	 */
	final boolean parseRemoteVersion() {
		boolean result = false;
		if (remoteJson != null) {
			try {
				JSONArray ar = new JSONArray(remoteJson);
				if (ar.length() > 0) {
					JSONObject o = ar.getJSONObject(0);
					try {
						remoteVersionCode = Integer.parseInt(o.getString("verCode"));
						releaseDetails = o.getString("details");
						remoteVersionName = o.getString("verName");
						System.out.println("<--------new verName:"+remoteVersionName);
						apkUrl = o.getString("apkUrl");
					} catch (Exception e) {
						remoteVersionCode = -1;
						remoteVersionName = "";
						return result;
					}
				}
				result = true;
			} catch (Exception ex) {
				Log.e("AutoUpdate", ex.getMessage());
			}
		}
		return result;
	}

	final boolean readLocalVersion() {
		boolean result = false;
		try {
			// A finishing activity makes this return false, so a closing screen is never treated
			// as having a local version.
			if (!((Activity) context).isFinishing()) {
				PackageInfo info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				// 当前应用的版本名称
				localVersionName = info.versionName;
				// 当前版本的版本号
				localVersionCode = info.versionCode;
				result = true;
			}
		} catch (PackageManager.NameNotFoundException nex) {
			nex.printStackTrace();
		}

		return result;
	}

	public final void checkForUpdate(boolean isManual) {
		this.manualCheck = isManual;
		String url = context.getString(R.string.update_url);
		Log.i("update:", url);
		if (url != null && URLUtil.isNetworkUrl(url)) {
			if (!((Activity) context).isFinishing()) {
				// Only manual checks show a blocking progress dialog; automatic checks run
				// silently until a newer version turns up.
				if (isManual) {
					checkDialog = ProgressDialog.show(context, "提示",
							context.getString(R.string.update_checking), true, false);
				}
				new FetchVersionTask(url, new VersionCallback(this, isManual)).execute();
			}
		} else {
			showMessage(R.string.update_invalid_url);
		}
	}

	/**
	 * Skipped when the activity is finishing, since a dialog cannot be shown there.
	 */
	void showMessage(int strid) {
		if (!((Activity) context).isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.common_dlg_title).setCancelable(true)
					.setMessage(strid).setPositiveButton("确定", new DismissDialogListener());
			builder.create().show();
		}
	}
}
