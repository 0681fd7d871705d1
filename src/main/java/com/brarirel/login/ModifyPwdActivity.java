/*
 * Lets a logged-in user change the password. onCreate finishes at once when the session is not
 * logged in. Otherwise it fills the login-name field from the session and wires the buttons.
 * submit trims the old, new and repeated passwords and requires all three to be non-empty, with
 * the new one equal to the repeat. It then disables the form and calls ServerApi.modifyPassword,
 * with ModifyPwdCallback getting the reply. showResultMessage sends its OK button to
 * ModifyPwdFinishListener, while showMessage's OK only dismisses.
 */
package com.brarirel.login;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.user.account.session.UserSession;

import java.lang.reflect.Field;

/**
 * 用户修改登录密码，需要用户已经登录的情况下进行。
 */
public class ModifyPwdActivity extends Activity {
	
	private EditText loginNameEdit;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText rePwdEdit;
	
	/**
	 * loginName comes from the session in onCreate. oldPassword and newPassword are stored by
	 * submit, and the three are package-visible for the other classes here.
	 */
	String loginName;
	String oldPassword;
	String newPassword;

	private Button submitButton;
	private Button cancelButton;
	private CheckBox showPwdCheck;
	
	Handler handler = new ModifyPwdHandler(this);

	static void enableSubmit(ModifyPwdActivity activity){
		activity.setSubmitEnabled(true);
	}
	
	static void showResultMessage(ModifyPwdActivity activity, String msg){
  	    AlertDialog.Builder messageDialog = new AlertDialog.Builder(activity);
  	    messageDialog.setTitle("登录")
  		    	     .setCancelable(true)
  		    	     .setMessage(msg)
  		    	     .setPositiveButton("确定", new ModifyPwdFinishListener(activity));
  	    messageDialog.create().show();
	}

	private void showMessage(String msg){
  	    AlertDialog.Builder messageDialog = new AlertDialog.Builder(this);
  	    messageDialog.setTitle("登录")
  		    	     .setCancelable(true)
  		    	     .setMessage(msg)
  		    	     .setPositiveButton("确定", new ModifyPwdDismissListener());
  	    messageDialog.create().show();
    }
	
	/**
	 * Disabling relabels the submit button, locks cancel and shows the title-bar spinner, and
	 * enableSubmit reverses it.
	 */
	final private void setSubmitEnabled(boolean enabled){
		submitButton.setEnabled(enabled);
		submitButton.setText(enabled ? "提交" : "正在提交...");
        cancelButton.setEnabled(enabled);
        setProgressBarIndeterminateVisibility(!enabled);
	}
	
	static void displayMessage(ModifyPwdActivity activity, String msg){
		activity.showMessage(msg);
	}
	
	static void submit(ModifyPwdActivity activity){
		activity.oldPassword = activity.oldPwdEdit.getText().toString().trim();
		activity.newPassword = activity.newPwdEdit.getText().toString().trim();
		String rePassword = activity.rePwdEdit.getText().toString().trim();
		// All three fields are compared after trimming, so old "abc", new "x1" and repeat "x1 "
		// pass as a match.
		if(activity.oldPassword.length() != 0 && activity.newPassword.length() != 0 && rePassword.length() != 0){
			if(!activity.newPassword.equals(rePassword)){
				activity.showMessage("两次输入的新密码不一致!");
			}else{
				activity.setSubmitEnabled(false);
				// The login name sent is the one read from the session, not whatever text is in
				// loginNameEdit.
				ServerApi.getInstance().modifyPassword(activity.loginName, activity.oldPassword, activity.newPassword, new ModifyPwdCallback(activity));
			}
		}else{
			activity.showMessage("请填写完整!");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView for the spinner used by setSubmitEnabled.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(R.layout.modify_pwd);
		setTitle("修改密码");
		
		// The message is shown and the activity finishes, returning before any field or listener
		// is set up.
		if(!UserSession.isLoggedIn()){
			showMessage("无法修改密码:登录已失效,请重新登录!");
			finish();
			return;
		}
		
		loginNameEdit = (EditText) findViewById(R.id.editText_LoginName);
		loginName = UserSession.getInstance().getLoginName();
		loginNameEdit.setText(loginName);
		
		oldPwdEdit = (EditText) findViewById(R.id.editText_OldPwd);
		newPwdEdit = (EditText) findViewById(R.id.editText_password);
		rePwdEdit = (EditText) findViewById(R.id.editText_repassword);
		
		showPwdCheck = (CheckBox) findViewById(R.id.checkBox1);
		showPwdCheck.setOnCheckedChangeListener(new ModifyPwdShowPasswordListener(this));
		
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new ModifyPwdSubmitListener(this));
		
		cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new ModifyPwdCloseListener(this));
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
        // 通过反射关闭实体菜单键标记，使溢出菜单始终显示
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
