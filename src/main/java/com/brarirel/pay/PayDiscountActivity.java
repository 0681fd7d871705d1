/*
 * Variant of the points purchase screen that keeps the flow in its own methods. Layout and setup
 * match PayActivity, but the submit button goes to PayDiscountClickListener. pay() starts the
 * PayConnect payment with a PayDiscountResultListener, and addPoints credits the account through
 * PayDiscountTaskCallback. The dialog helpers and testServer are package-visible so other classes
 * in this package can call them.
 */
package com.brarirel.pay;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.user.account.session.UserSession;
import com.torsaria.pay.PayConnect;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayDiscountActivity extends Activity {
	
	// 订单id
	String orderId = "";	
	// 用户id	
	String userId = "";	
	// 商品名称	
	String goodsName = "书币";	
	// 订单金额	
	float amount = 0; 	
	// 备注
	String remark = "";
	// 手动输入订单金额
	EditText amountInput;	
	/**
	 * DiscountPayTask requests vipAmount points when the truncated paid amount is at least
	 * vipMinAmount. With these defaults, paying 100 or more requests 1000000 points, and paying
	 * less requests the fallback amount.
	 */
	int vipAmount = 1000000;
	int vipMinAmount = 100;
	// 进度条
	ProgressDialog progressDialog;
	/**
	 * Bound to the main thread's looper because the activity is constructed there.
	 */
	Handler handler = new PayDiscountHandler(this);
	// 其他产品信息
	private String orderTime = "";// 订单时间
	String goodsDetails = "";     // 商品详情

	// 更新用户账户
	void addPoints(int points, String productName, String bookCount, int paidAmount) {
		// Stored so a later step can dismiss it; the last argument makes it non-cancelable by the
		// user.
		progressDialog = ProgressDialog.show(this, "账户充值", "正在更新您的账户,请耐心等待...", true, false);
		String email = UserSession.getAccount().getEmail();
		ServerApi.getInstance().addPointsEx(
				email,
				points,
				paidAmount,
				productName,
				bookCount,
				new PayDiscountTaskCallback(this, points, productName, bookCount, paidAmount));
	}

	/**
	 * Its OK button goes to PayDiscountExitListener. showErrorDialog below uses
	 * PayDiscountDismissListener instead.
	 */
	void showExitDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setCancelable(true).setMessage(message)
				.setPositiveButton("确定", new PayDiscountExitListener(this));
		builder.create().show();
	}

	/**
	 * Each call makes a new order id from the current time in milliseconds. An empty amount field
	 * pays 0. Text that is not a number, such as "abc", throws NumberFormatException, which is
	 * caught here, so no payment starts.
	 */
	void pay() {
		try {
			orderId = System.currentTimeMillis() + "";
			String amountStr = amountInput.getText().toString();
			if (!"".equals(amountStr)) {
				amount = Float.valueOf(amountStr);
			} else {
				amount = 0;
			}
			PayConnect.getInstance(this).pay(
					this,
					orderId, userId, amount,
					goodsName, goodsDetails,
					remark, new PayDiscountResultListener(this, (byte) 0));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	void showErrorDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setCancelable(true).setMessage(message)
				.setPositiveButton("确定", new PayDiscountDismissListener());
		builder.create().show();
	}

	/**
	 * The same not-logged-in prompt that SubmitClickListener shows for PayActivity.
	 */
	void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setCancelable(true)
				.setMessage("您没有登录,请先登录")
				.setPositiveButton("确定", new ConfirmDialogListener());
		builder.create().show();
	}

	void testServer() {
		// The result of the check is reported through PayDiscountLoginCallback.
		ServerApi.getInstance().testServer(new PayDiscountLoginCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle("购买书币");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_main);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		int price = 5;
		// 获取参数
		Intent intent = getIntent();		
		if (intent != null) {
			price = intent.getIntExtra("orderInfo", 5);
		}

		TextView goodsNameText = (TextView) findViewById(R.id.goodsName);
		goodsNameText.setText(goodsName);
		amountInput = (EditText) findViewById(R.id.amount);	
		amountInput.setText(String.valueOf(price));
				
		TextView orderTimeText = (TextView) findViewById(R.id.time);
		orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		orderTimeText.setText(orderTime);
		
		TextView goodsDetailsText = (TextView) findViewById(R.id.details);
		goodsDetails = goodsName;
		goodsDetailsText.setText(goodsDetails);

		// 生成手机识别码
		userId = PayConnect.getInstance(this).getDeviceId(this);

		// 下单按钮事件监听
		Button payButton = (Button) findViewById(R.id.submitBtn);
		payButton.setOnClickListener(new PayDiscountClickListener(this));
	}

	@Override
	protected void onDestroy() {
		PayConnect.getInstance(this).close();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:			
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
