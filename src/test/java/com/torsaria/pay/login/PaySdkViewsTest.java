package com.torsaria.pay.login;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirel.AppTest;
import com.torsaria.pay.PayResultListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The payment SDK builds its wallet login and payment success dialogs from these views. */
public class PaySdkViewsTest extends AppTest {
	private static void collect(View view, List<View> out) {
		out.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
	}

	private static View withText(View root, String text) {
		List<View> views = new ArrayList<>();
		collect(root, views);
		for (View v : views)
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		throw new AssertionError("no view shows " + text);
	}

	@Test
	public void loginViewHoldsTheWalletInputsAndItsConfirmReachesTheCallback() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LoginView login = new LoginView();
		List<Integer> results = new ArrayList<>();
		View view = login.createView(activity, new PayParams(), (code, message) -> results.add(code), new LoginHandler());

		withText(view, "余额钱包账号注册");
		withText(view, "忘记密码");
		login.accountInput.setText("wallet@mail.com");
		login.passwordInput.setText("pw");
		withText(view, "登    录").performClick();
		assertEquals(1, results.size());
	}

	@Test
	public void paySuccessConfirmClosesTheDialogAndReportsThePayment() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DialogFragment dialog = new DialogFragment();
		dialog.show(activity.getSupportFragmentManager(), "pay");
		activity.getSupportFragmentManager().executePendingTransactions();
		Fragment content = new Fragment();
		dialog.getChildFragmentManager().beginTransaction().add(content, "success").commit();
		dialog.getChildFragmentManager().executePendingTransactions();

		List<String> reports = new ArrayList<>();
		PayResultListener listener = (Context c, String order, int code, String reason, int type, float amount, String goods) ->
				reports.add(order + " " + code + " " + reason + " " + amount + " " + goods);
		View view = new PaySuccessView().createView(activity, "order-7", "1", "支付成功", "trade-7", 6f, "书币", listener, content);
		withText(view, "支付成功 6.0 元！");
		withText(view, "确    定").performClick();
		activity.getSupportFragmentManager().executePendingTransactions();

		assertEquals(List.of("order-7 0 支付成功 6.0 书币"), reports);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("pay"));
	}
}
