/*
 * Holds the two database paths that initDatabases sets; both getters return null until it has run.
 * The catalogue is built by running the SQL asset statement by statement inside one transaction
 * into a .tmp file, which is then renamed into place. The user database gets its three tables on
 * every start. The other static helpers turn objects into Base64 text and back, encrypt and
 * decrypt strings with a key derived from a string, parse the server's account JSON, and store the
 * current UserSession account through StorageUtils.
 */
package com.brarirel.pdf.reader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.brarirel.login.AccountInfo;
import com.brarirel.padbook.service.services.BookDownloader;
import com.brarirel.padbook.StorageUtils;
import com.user.account.session.UserSession;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App helper: the two databases (catalogue and user data), serialized strings, the saved
 * account's cipher and the server's account reply.
 */
public final class DataHelper {
	// 用户数据库(下载队列,已购书集,充值记录)
	private static String userDbPath;
	// 书库数据库,首次启动时由 assets/catalogue.sql 生成
	private static String catalogueDbPath;

	/**
	 * Called once on start: builds the catalogue from the SQL asset when its file is missing and
	 * makes sure the user tables exist.
	 */
	public static void initDatabases(Context context) {
		File catalogue = context.getDatabasePath("catalogue.db");
		File user = context.getDatabasePath("userdata.db");
		// The databases folder may not exist on first start, and both files are opened inside it.
		catalogue.getParentFile().mkdirs();
		if (!catalogue.exists()) {
			// Because the catalogue is built under a temporary name, a failed build leaves no
			// catalogue.db and the next start tries again. Any leftover temporary file from an
			// earlier attempt is deleted first.
			File temp = new File(catalogue.getPath() + ".tmp");
			temp.delete();
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(temp, null);
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("catalogue.sql"), "UTF-8"));
				StringBuilder statement = new StringBuilder();
				String line;
				db.beginTransaction();
				while ((line = reader.readLine()) != null) {
					// Blank lines and lines starting with "--" are skipped. A statement ends at a
					// line whose trimmed text ends with ";", so one statement may span several
					// lines.
					if (line.trim().length() == 0 || line.trim().startsWith("--")) {
						continue;
					}
					statement.append(line).append('\n');
					if (line.trim().endsWith(";")) {
						db.execSQL(statement.toString());
						statement.setLength(0);
					}
				}
				reader.close();
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch (Exception e) {
				throw new RuntimeException("catalogue.sql", e);
			} finally {
				db.close();
			}
			temp.renameTo(catalogue);
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(user, null);
		// IF NOT EXISTS lets these statements run on every start without touching existing rows.
		// In urltable, status and progress default to 0, which is DownloadTask.STATUS_WAITING.
		db.execSQL("CREATE TABLE IF NOT EXISTS urltable (urlid INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, status INTEGER DEFAULT 0, progress INTEGER DEFAULT 0, size TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS booktable (recid INTEGER PRIMARY KEY AUTOINCREMENT, booksetid INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS history (recid INTEGER PRIMARY KEY AUTOINCREMENT, orderStatus TEXT, orderMoney INTEGER)");
		db.close();
		catalogueDbPath = catalogue.getAbsolutePath();
		userDbPath = user.getAbsolutePath();
	}

	public static String getUserDbPath() {
		return userDbPath;
	}

	public static String getCatalogueDbPath() {
		return catalogueDbPath;
	}

	/**
	 * Java serialization, Base64 without line breaks.
	 */
	public static String serialize(Object obj) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(obj);
			out.close();
			// NO_WRAP keeps the text on one line, and deserialize decodes with the same flag.
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Object deserialize(String str) {
		try {
			// Expects text produced by serialize. Bad Base64, broken stream data or an unknown
			// class all become a RuntimeException.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// AES with the SHA-256 of the given key string as its key
	private static Cipher cipher(int mode, String key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
		// The first 16 of the 32 SHA-256 bytes form a 128-bit AES key. key.getBytes uses the
		// platform's default charset, so the same string must be turned into the same bytes on
		// both sides.
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes());
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, 0, 16, "AES"));
		return cipher;
	}

	/**
	 * 加密
	 */
	public static String encrypt(String key, String text) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		try {
			// The result is the Base64 of the ciphertext. PKCS5 padding rounds the UTF-8 length up
			// to the next multiple of 16, so 5 bytes of text give 16 bytes and 16 bytes give 32.
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 解密
	 */
	public static String decrypt(String key, String text) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		try {
			// With the wrong key, decryption usually fails with BadPaddingException from doFinal.
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The account reply of Login and QueryUser: a JSON object with USER_NAME, EMAIL, POINTS, VIP
	 * and SESSION. Any other reply (LOGIN_FAILED, QUERY_USER_FAILED) throws.
	 */
	public static AccountInfo parseAccount(String reply) throws JSONException {
		// getInt also accepts numbers sent as strings. A missing key, or a reply that is not a
		// JSON object, throws JSONException.
		JSONObject json = new JSONObject(reply);
		AccountInfo account = new AccountInfo();
		account.setUserName(json.getString("USER_NAME"));
		account.setEmail(json.getString("EMAIL"));
		account.setPoints(json.getInt("POINTS"));
		account.setVip(json.getInt("VIP"));
		account.setSessionToken(json.getString("SESSION"));
		return account;
	}

	/**
	 * 保存当前账户
	 */
	public static void saveAccount() {
		try {
			// Errors from serializing or storing are caught and ignored, so the caller is not told
			// whether the account was saved.
			StorageUtils.saveAccount(serialize(UserSession.getAccount()));
		} catch (Exception e) {
		}
	}

	/**
	 * The book name for the download_begin toast: pdfParam holds the url that BookDownloader
	 * fetches, and the book is saved under its file name.
	 */
	public static String getBookName(String url) {
		// For example, a url ending in "books/a%20b.pdf" gives the name "a b.pdf".
		return BookDownloader.getFileName(url);
	}
}
