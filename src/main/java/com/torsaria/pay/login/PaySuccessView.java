package com.torsaria.pay.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.pay.PayResultListener;

/**
 * Builds the payment-success dialog. Only the confirm button reports the result, through
 * PayResultClickListener.
 */
public class PaySuccessView {
   private Button confirmButton;

   public View createView(Context context, String orderNo, String payType, String description, String tradeNo, float amount, String message, PayResultListener listener, Fragment fragment) {
      LinearLayout dialogLayout = new LinearLayout(context);
      // 计算对话框宽度
      int width = DisplayHelper.getInstance(context).getScreenWidth();
      // Same width rule as the login dialog: in orientation 1 it is screen width minus 25 px,
      // otherwise half the screen.
      if(1 == DisplayHelper.getInstance(context).getOrientation(context)) {
         width = (width << 1) - 50;
      }

      // Height -1 is MATCH_PARENT, and orientation 1 is VERTICAL.
      dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(width / 2, -1));
      dialogLayout.setOrientation(1);
      dialogLayout.setBackgroundResource(context.getResources().getIdentifier("wplogin_dialog_bg", "drawable", context.getPackageName()));
      dialogLayout.setPadding(0, ViewFactory.dip2px(context, 16.0F), 0, 0);
      ViewFactory viewFactory = new ViewFactory(context);
      // The title-bar close uses DismissClickListener, which does not report a payment result.
      View registerView = viewFactory.createTitleBar("支付成功", false, new DismissClickListener(), false, true);
      dialogLayout.addView(registerView);
      LinearLayout spacer1 = new LinearLayout(context);
      spacer1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, ViewFactory.dip2px(context, 8.0F)));
      dialogLayout.addView(spacer1);
      ImageView divider = new ImageView(context);
      divider.setBackgroundResource(context.getResources().getIdentifier("wplogin_title_bottom_line2", "drawable", context.getPackageName()));
      dialogLayout.addView(divider);
      LinearLayout spacer2 = new LinearLayout(context);
      spacer2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, ViewFactory.dip2px(context, 16.0F)));
      dialogLayout.addView(spacer2);
      LinearLayout messageLayout = new LinearLayout(context);
      messageLayout.setOrientation(1);
      // Gravity 48 is TOP, 80 is BOTTOM and 17 is CENTER.
      messageLayout.setGravity(48);
      messageLayout.setWeightSum(1.0F);
      messageLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2));
      messageLayout.setPadding(12, 0, 12, 0);
      TextView messageText = new TextView(context);
      messageText.setTextColor(Color.parseColor("#555555"));
      messageText.setTextSize(16.0F);
      messageText.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2));
      messageText.setPadding(12, 0, 12, 0);
      // The float is concatenated as-is, so an amount of 6 shows as "支付成功 6.0 元！".
      messageText.setText("支付成功 " + amount + " 元！");
      messageLayout.addView(messageText);
      dialogLayout.addView(messageLayout);
      LinearLayout buttonLayout = new LinearLayout(context);
      // MATCH_PARENT both ways plus bottom gravity pushes the button row to the bottom of the
      // dialog.
      buttonLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
      buttonLayout.setGravity(80);
      buttonLayout.setOrientation(0);
      buttonLayout.setPadding(0, ViewFactory.dip2px(context, 16.0F), 0, 0);
      LinearLayout buttonContainer = new LinearLayout(context);
      // A weight of 1 makes the container take the full row width, and the button is centred in
      // it.
      buttonContainer.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2, 1.0F));
      buttonContainer.setPadding(ViewFactory.dip2px(context, 16.0F), 0, ViewFactory.dip2px(context, 16.0F), ViewFactory.dip2px(context, 16.0F));
      buttonContainer.setGravity(17);
      this.confirmButton = new ViewFactory(context).createButton("确    定", false);
      buttonContainer.addView(this.confirmButton);
      buttonLayout.addView(buttonContainer);
      // This spacer is added after the button row and gives a 16 dp bottom gap.
      LinearLayout spacer3 = new LinearLayout(context);
      spacer3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, ViewFactory.dip2px(context, 16.0F)));
      dialogLayout.addView(buttonLayout);
      dialogLayout.addView(spacer3);
      RelativeLayout rootLayout = new RelativeLayout(context);
      // The context must be an Activity, or this cast throws ClassCastException.
      int screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
      int screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
      rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
      rootLayout.addView(dialogLayout);
      // The fragment must have a DialogFragment parent, because the listener casts it on click.
      this.confirmButton.setOnClickListener(new PayResultClickListener(fragment, payType, listener, context, orderNo, description, amount, message));
      return rootLayout;
   }
}
