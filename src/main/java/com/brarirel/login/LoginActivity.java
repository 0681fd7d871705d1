/*
 * Runs the login form. doLogin trims both fields. Empty input posts handler message 2, and a login
 * name that is not shaped like an email posts message 6. Otherwise the form is disabled and the
 * credentials go to ServerApi.login, whose reply goes to LoginCallback. onResume prefills the
 * fields from "REG_NAME"/"REG_PWD" intent extras when both are present, which also hides the
 * register and forgot-password buttons and shows a tip. Without both extras, the fields come from
 * the "LOGIN_DATA" shared preferences. The static helpers let the other objects created here
 * toggle the form and show dialogs.
 */
package com.brarirel.login;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;

import java.util.regex.Pattern;

/**
 * 该类用来处理用户登录功能。
 */
public class LoginActivity extends Activity{
	
	EditText loginNameEdit;
	EditText passwordEdit;
	/**
	 * Seeded from the checkbox state in onCreate, then kept in step by LoginRememberListener.
	 */
	boolean rememberPassword;
	/**
	 * Once set from an intent extra, regName and regPassword keep their values for the activity's
	 * lifetime, so every later resume uses the registration layout.
	 */
	private String regName;
	private String regPassword;

	private Button loginButton;
	private Button backButton;
	private Button forgotPasswordButton;
	private Button registerButton;
	private CheckBox showPasswordCheck;
	private CheckBox rememberPasswordCheck;
	private TextView tipText;
	
	Handler handler = new LoginHandler(this);

	static void enableLogin(LoginActivity activity){
		activity.setLoginEnabled(true);
	}
	
	static void showLoginMessage(LoginActivity activity, String msg){
  	    AlertDialog.Builder messageDialog = new AlertDialog.Builder(activity);
  	    messageDialog.setTitle("登录")
  		    	     .setCancelable(true)
  		    	     .setMessage(msg)
  		    	     .setPositiveButton("确定", new LoginAlertDismissListener());
  	    messageDialog.create().show();
	}

	/**
	 * Turning the form off disables the login and back buttons, relabels login, and shows the
	 * title-bar spinner. The spinner depends on FEATURE_INDETERMINATE_PROGRESS being requested in
	 * onCreate.
	 */
	final void setLoginEnabled(boolean enabled){
		loginButton.setEnabled(enabled);
		loginButton.setText(enabled ? "登录" : "登录中...");
        backButton.setEnabled(enabled);
        setProgressBarIndeterminateVisibility(!enabled);
	}
	
	/**
	 * Unlike showLoginMessage, the OK button here goes to LoginCancelListener, which is handed the
	 * activity.
	 */
	static void showLoginResult(LoginActivity activity, String msg){
  	    AlertDialog.Builder messageDialog = new AlertDialog.Builder(activity);
  	    messageDialog.setTitle("登录")
  		    	     .setCancelable(true)
  		    	     .setMessage(msg)
  		    	     .setPositiveButton("确定", new LoginCancelListener(activity));
  	    messageDialog.create().show();
	}
	
	static void doLogin(LoginActivity activity){
		String loginName = activity.loginNameEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		// Trimming first means a whitespace-only field counts as empty.
		if(loginName.length() != 0 && password.length() != 0){
			if(!Pattern.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]+", loginName)){
				activity.handler.sendEmptyMessage(6);
			}else{
				activity.setLoginEnabled(false);
				// The trimmed password is handed to LoginCallback along with the request.
				ServerApi.getInstance().login(loginName, password, new LoginCallback(activity, password));
			}
		}else{
			activity.handler.sendEmptyMessage(2);
		}
	}
	
	static void findPassword(LoginActivity activity, String loginName){
		ServerApi.getInstance().getPassword(loginName, new ForgotPasswordCallback(activity));
	}
	
	static void showFindPasswordDialog(LoginActivity activity){
		View dialogView = activity.getLayoutInflater().inflate(R.layout.get_password, (ViewGroup) activity.findViewById(R.id.dialog));
		EditText loginNameText = (EditText) dialogView.findViewById(R.id.editText_loginName);
		// The dialog cannot be closed with back, only with its buttons. The OK listener receives
		// the input field itself rather than its current text.
		new AlertDialog.Builder(activity)
		    .setTitle("找回密码")
		    .setView(dialogView)
		    .setCancelable(false)
		    .setNegativeButton("取消", null)
		    .setPositiveButton("确定", new ForgotPasswordDialogListener(activity, loginNameText))
		    .create()
		    .show();
	}
	
	static void showFindPasswordResult(LoginActivity activity, String msg){
  	    AlertDialog.Builder messageDialog = new AlertDialog.Builder(activity);
  	    messageDialog.setTitle("找回密码")
  		    	     .setCancelable(true)
  		    	     .setMessage(msg)
  		    	     .setPositiveButton("确定", new LoginErrorDismissListener());
  	    messageDialog.create().show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the call fails.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(R.layout.login);
		loginNameEdit = (EditText) findViewById(R.id.editText_loginName);
		passwordEdit = (EditText) findViewById(R.id.editText_password);
		tipText = (TextView) findViewById(R.id.textView1);
		showPasswordCheck = (CheckBox) findViewById(R.id.checkBox1);
		showPasswordCheck.setOnCheckedChangeListener(new LoginPasswordToggleListener(this));
		rememberPasswordCheck = (CheckBox) findViewById(R.id.checkBox2);
		rememberPassword = rememberPasswordCheck.isChecked();
		rememberPasswordCheck.setOnCheckedChangeListener(new LoginRememberListener(this));
		
		loginButton = (Button) findViewById(R.id.button2);
		loginButton.setOnClickListener(new LoginButtonListener(this));
		
		registerButton = (Button) findViewById(R.id.button5);
		registerButton.setOnClickListener(new LoginToRegisterListener(this));
		
		backButton = (Button) findViewById(R.id.button1);
		backButton.setOnClickListener(new LoginCloseListener(this));
		
		forgotPasswordButton = (Button) findViewById(R.id.button4);
		forgotPasswordButton.setOnClickListener(new LoginForgotPasswordListener(this));
		
        setTitle("用户登录");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
		    finish();
		    break;
		default:
			result =  super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}
	
	@Override
	public void onResume(){
		super.onResume();

		Intent intent = this.getIntent();
		
		if(intent != null){
			String tmp = intent.getStringExtra("REG_NAME");
			if(tmp != null){
				this.regName = tmp;
				loginNameEdit.setText(this.regName);
			}
			tmp = intent.getStringExtra("REG_PWD");
			if(tmp != null){
				this.regPassword = tmp;
				passwordEdit.setText(this.regPassword);
			}
		}
		
		// The registration layout needs both extras. With only one, the fields are refilled from
		// preferences, which overwrites the extra just set.
		if(this.regName != null && this.regPassword != null){
			registerButton.setVisibility(View.GONE);
			forgotPasswordButton.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
		}else{
			// A missing key gives an empty string, which leaves the field blank.
			loginNameEdit.setText(this.getSharedPreferences(
					"LOGIN_DATA", MODE_PRIVATE).getString(
							"LOGIN_ID", ""));
			passwordEdit.setText(this.getSharedPreferences(
					"LOGIN_DATA", MODE_PRIVATE).getString(
							"LOGIN_PWD", ""));
		}
	}
}
