/*
 * Runs the registration form for name, email, password and repeated password. onCreate keeps an
 * optional "open_id" intent extra, which submit sends with the registration. submit trims all four
 * fields and requires every one to be non-empty. It then checks the email against the same pattern
 * used for login and checks that the two passwords match, disables the form and calls
 * ServerApi.register, with RegisterResultCallback getting the result. queryUser sends an open id
 * to the server, and the reply goes to RegisterResponseCallback.
 */
package com.brarirel.login;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;

import java.util.regex.Pattern;

/**
 * 处理用户注册功能。
 */
public class RegisterActivity extends Activity {
	
	EditText nameEdit;
	EditText emailEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	
	String name;
	String email;
	String password;
	/**
	 * Null unless the starting intent carries an "open_id" extra, and passed to register either
	 * way.
	 */
	String openId;

	private Button submitButton;
	private Button cancelButton;
	private CheckBox showPwdCheck;
	
	Handler handler = new RegisterHandler(this);

	static void enableSubmit(RegisterActivity activity){
		activity.setSubmitEnabled(true);
	}
	
	static void displayMessage(RegisterActivity activity, String msg){
		activity.showMessage(msg);
	}

	private void showMessage(String msg){
  	    AlertDialog.Builder messageDialog = new AlertDialog.Builder(this);
  	    messageDialog.setTitle("登录")
  		    	     .setCancelable(true)
  		    	     .setMessage(msg)
  		    	     .setPositiveButton("确定", new RegisterDismissListener());
  	    messageDialog.create().show();
    }
	
	/**
	 * Disabling relabels submit as registering, locks cancel and shows the title-bar spinner, and
	 * enableSubmit reverses it.
	 */
	final private void setSubmitEnabled(boolean enabled){
		submitButton.setEnabled(enabled);
		submitButton.setText(enabled ? "提交" : "正在注册...");
        cancelButton.setEnabled(enabled);
        setProgressBarIndeterminateVisibility(!enabled);
	}
	
	static void queryUser(RegisterActivity activity, String openId){
		ServerApi.getInstance().queryUser(openId, new RegisterResponseCallback(activity));
	}
	
	static void submit(RegisterActivity activity){
		activity.email = activity.emailEdit.getText().toString().trim();
		activity.name = activity.nameEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();
		String rePassword = activity.rePasswordEdit.getText().toString().trim();
		// Only the first failed check is reported: empty fields, then the email shape, then the
		// password match.
		if(activity.email.length() != 0 && activity.name.length() != 0 && activity.password.length() != 0 && rePassword.length() != 0){
			if(!Pattern.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]+", activity.email)){
				activity.showMessage("无效的Email地址,请重新输入!");
			}else if(!activity.password.equals(rePassword)){
				activity.showMessage("两次输入的密码不一致!");
			}else{
				activity.setSubmitEnabled(false);
				ServerApi.getInstance().register(activity.email, activity.password, activity.name, activity.openId, new RegisterResultCallback(activity));
			}
		}else{
			activity.showMessage("请填写完整!");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView so setSubmitEnabled can show the spinner.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(R.layout.register);
		
		Intent intent = this.getIntent();
		if(intent != null){
			String tmp = intent.getStringExtra("open_id");
			if(tmp != null){
				openId = tmp;
			}
		}
		nameEdit = (EditText) findViewById(R.id.editText_LoginName);
		emailEdit = (EditText) findViewById(R.id.editText_OldPwd);
		
		passwordEdit = (EditText) findViewById(R.id.editText_password);
		rePasswordEdit = (EditText) findViewById(R.id.editText_repassword);
		
		showPwdCheck = (CheckBox) findViewById(R.id.checkBox1);
		showPwdCheck.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this));
		
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new RegisterSubmitListener(this));
		
		cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new RegisterCancelListener(this));
		setTitle("用户注册");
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

}
