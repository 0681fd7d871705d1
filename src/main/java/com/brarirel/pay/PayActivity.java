/*
 * Screen for buying points through PayConnect. It prefills the amount from the intent's orderInfo
 * extra, shows the goods name and order time, and uses the device id as the payer id. The submit
 * button goes through SubmitClickListener and a server check to PayHandler, which starts the
 * payment. submitPay then asks the server to credit points and routes the reply through
 * AddPointsCallback.
 */
package com.brarirel.pay;

import android.app.ActionBar;
import android.app.Activity;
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

public class PayActivity extends Activity {
	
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
	 * A credit of exactly this many points marks the account as VIP in AddPointsResultTask.
	 */
	int vipAmount = 1000000;
	int vipMinAmount = 100;
	// 进度条
	ProgressDialog progressDialog;
	/**
	 * Created with the activity on the main thread, so messages sent from the server callbacks are
	 * handled there.
	 */
	Handler handler = new PayHandler(this);
	// 其他产品信息
	private String orderTime = "";// 订单时间
	String goodsDetails = "";     // 商品详情

	// 更新用户账户
	static void submitPay(PayActivity activity, int points, String productName, String bookCount, int paidAmount) {
		// The dialog is kept in progressDialog so PayHandler message 0 can dismiss it, and the
		// user cannot cancel it. points is sent as the credit and paidAmount as the money paid,
		// and AddPointsCallback keeps the same values for the reply handling.
		activity.progressDialog = ProgressDialog.show(activity, "账户充值", "正在更新您的账户,请耐心等待...", true, false);
		String email = UserSession.getAccount().getEmail();
		ServerApi.getInstance().addPointsEx(email, points, paidAmount, productName, bookCount,
				new AddPointsCallback(activity, points, productName, bookCount, paidAmount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle("购买书币");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_main);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// 5 is the fallback when there is no intent or no orderInfo extra.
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
		payButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Closes the PayConnect instance that onCreate and payment used when the screen is
		// destroyed.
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
