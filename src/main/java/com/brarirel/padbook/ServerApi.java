/*
 * Wraps the reader server's HTTP endpoints. getInstance lazily creates the singleton and one
 * shared AsyncHttpClient whose cookies persist through a PersistentCookieStore tied to the
 * application context. Each public method fills RequestParams and issues a GET to a fixed script
 * path under HOST_ADDRESS, and the reply reaches the caller's ApiCallback through
 * ApiResponseHandler as a string or a failure. All calls are asynchronous and return immediately.
 */
package com.brarirel.padbook;

import com.brarirel.pdf.reader.BaseApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

public final class ServerApi {
    private static AsyncHttpClient client;
    private static ServerApi instance;
    /**
     * The base address can be overridden by the reader.api system property; otherwise the built-in
     * default is used.
     */
    private final static String HOST_ADDRESS = System.getProperty("reader.api", "http://api.reader.example/app/kvdb");
    
    public static ServerApi getInstance() {
        // Instance and client are checked separately, so each is created on the first call and
        // then reused.
        if (instance == null) {
            instance = new ServerApi();
        }
        if (client == null) {
        	client = new AsyncHttpClient();
        	//保存持久化Cookie.
        	PersistentCookieStore cookieStore = new PersistentCookieStore(BaseApplication.getAppContext());
        	client.setCookieStore(cookieStore);
        }
        return instance;
    }
    
    /**
     * URL-encodes with the utf8 charset name; if encoding throws, the input is returned unchanged.
     */
    private static String encode(String s) {
        try {
            s = URLEncoder.encode(s, "utf8");
        } catch (Exception e) {}
        return s;
    }
    
    /**
     * Every endpoint goes through here, so all requests share one client, one cookie store and the
     * same response handling.
     */
    private void sendGet(String url, RequestParams params, ApiCallback callback) {
        client.get(url, params, new ApiResponseHandler(callback));
    }
    
    public final void testServer(ApiCallback callback) {
        // No parameters are sent; the callback only shows whether the server answered
        // successfully.
        sendGet(HOST_ADDRESS + "/ServerTest.php", null, callback);
    }
    
    public final void buyBook(String login_id, int book_id, int spend_points, ApiCallback callback) {
        RequestParams params = new RequestParams();
        // Only login_id is passed through encode; the integer values are added as they are.
        params.put("login_id", encode(login_id));
        params.put("book_id", book_id);
        params.put("spend_points", spend_points);
        sendGet(HOST_ADDRESS + "/BuyBook.php", params, callback);
    }
    
    public final void addPointsEx(String login_id, int points, int pay, String order_id, String order_type, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        params.put("points", points);
        params.put("pay", pay);
        // order_id and order_type go in as given, without encode.
        params.put("order_id", order_id);
        params.put("order_type", order_type);
        sendGet(HOST_ADDRESS + "/AddPointsEx.php", params, callback);
    }
    
    /*  Add points to user account */
    public final void addPoints(String login_id, int points, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        params.put("points", points);
        sendGet(HOST_ADDRESS + "/AddPoints.php", params, callback);
    }
    
    /* Update points and bookset on the server */
    public final void dataUpdate(String login_id, int points, String bookset, int payment, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        params.put("points", points);
        // The book set string is sent without encode.
        params.put("books", bookset);
        params.put("", payment);
        sendGet(HOST_ADDRESS + "/DataUpdateEx.php", params, callback);
    }
    
    public final void getPassword(String login_id, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        sendGet(HOST_ADDRESS + "/GetPwd.php", params, callback);
    }
    
    public final void login(String uid, String password, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", encode(uid));
        params.put("", encode(password));
        sendGet(HOST_ADDRESS + "/Login.php", params, callback);
    }
    
    public final void modifyPassword(String login_id, String old_password, String new_password, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        params.put("", encode(old_password));
        params.put("", encode(new_password));
        sendGet(HOST_ADDRESS + "/ModifyPwd.php", params, callback);
    }
    
    public final void register(String uid, String password, String nickName, String open_id, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", encode(uid));
        params.put("", encode(password));
        params.put("nick_name", encode(nickName));
        // open_id is sent as given, while uid, password and nick name are encoded.
        params.put("open_id", open_id);
        sendGet(HOST_ADDRESS + "/Register.php", params, callback);
    }
    
    /*  Query the user by open id */
    public final void queryUser(String open_id, ApiCallback callback) {
        RequestParams params = new RequestParams();
        // The lookup uses only open_id, sent without encode.
        params.put("open_id", open_id);
        sendGet(HOST_ADDRESS + "/QueryUser.php", params, callback);
    }
    
    /**
     * queryPayHistory, queryBooks and queryPoints differ only in script path; each sends just the
     * encoded login_id.
     */
    public final void queryPayHistory(String login_id, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        sendGet(HOST_ADDRESS + "/QueryPayHistory.php", params, callback);
    }
    
    public final void queryBooks(String login_id, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        sendGet(HOST_ADDRESS + "/QueryBooks.php", params, callback);
    }
    
    public final void queryPoints(String login_id, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("login_id", encode(login_id));
        sendGet(HOST_ADDRESS + "/QueryPoints.php", params, callback);
    } 
}
