package com.user.account.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarirel.login.AccountInfo;
import com.brarirel.padbook.StorageUtils;
import com.brarirel.pdf.reader.DataHelper;

/**
 * The session of the logged-in user: the account given by the server at login (kept encrypted
 * by StorageUtils between runs) and the ids of the book sets the user has bought.
 */
public final class UserSession {
	private static UserSession current;

	private final AccountInfo account;
	// comma-joined ids of the sets bought in this session; null (unknown) until one is bought
	private String bookSets;

	private UserSession(AccountInfo account) {
		this.account = account;
	}

	/**
	 * 恢复上次保存的登录信息
	 */
	public static void init() {
		try {
			String saved = StorageUtils.getSavedAccount();
			if (saved != null) {
				setAccount((AccountInfo) DataHelper.deserialize(saved));
			}
		} catch (Exception e) {
			current = null;
		}
	}

	public static boolean isLoggedIn() {
		return current != null;
	}

	public static boolean isVip() {
		return current != null && current.account.isVip();
	}

	public static UserSession getInstance() {
		return current;
	}

	public static AccountInfo getAccount() {
		return current != null ? current.account : null;
	}

	public static void setAccount(AccountInfo account) {
		current = account != null ? new UserSession(account) : null;
	}

	public static void clearAccount() {
		current = null;
	}

	/**
	 * 注销: 清除当前登录信息和保存的登录信息
	 */
	public static void logout() {
		clearAccount();
		StorageUtils.clearPreferences();
	}

	public static void saveRememberedPassword(Context context, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"LOGIN_DATA", Context.MODE_PRIVATE).edit();
		editor.putString("LOGIN_PWD", password);
		editor.commit();
	}

	/**
	 * The user's id is the login email.
	 */
	public String getUserId() {
		return account.getEmail();
	}

	public String getLoginName() {
		return account.getEmail();
	}

	public String getNickName() {
		return account.getUserName();
	}

	public String getBookSets() {
		return bookSets;
	}

	/**
	 * The known ids of the session's sets, or "" while they are unknown.
	 */
	public String getBookSetIds() {
		return bookSets != null ? bookSets : "";
	}

	public void setBookSets(String bookSets) {
		this.bookSets = bookSets;
	}
}
