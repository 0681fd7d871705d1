/*
 * Builds the payment-success dialog in code: a vertical panel with a title bar, divider, a message
 * showing the paid amount and one confirm button, inside a full-screen RelativeLayout that is
 * returned. The confirm button is kept in a field and given a PayResultClickListener carrying the
 * order values and fragment passed to createView, so confirming dismisses the dialog and reports
 * the result.
 */
package com.torsaria.pay.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.pay.PayResultListener;

public class PaySuccessView {
   private Button confirmButton;

   /**
    * Needs an Activity as context for the root size; tradeNo is accepted but not used here.
    */
   public View createView(Context context, String orderNo, String payType, String description, String tradeNo, float amount, String message, PayResultListener listener, Fragment fragment) {
      LinearLayout dialogLayout = new LinearLayout(context);
      // 计算对话框宽度
      int width = DisplayHelper.getInstance(context).getScreenWidth();
      // Same width rule as the login dialog: in portrait it is screen width minus 25 px,
      // otherwise half the screen.
      if(Configuration.ORIENTATION_PORTRAIT == DisplayHelper.getInstance(context).getOrientation(context)) {
         width = (width << 1) - 50;
      }

      // Unlike the login panel, the height here matches the parent instead of wrapping its
      // content.
      dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.MATCH_PARENT));
      dialogLayout.setOrientation(LinearLayout.VERTICAL);
      dialogLayout.setBackgroundResource(context.getResources().getIdentifier("wplogin_dialog_bg", "drawable", context.getPackageName()));
      dialogLayout.setPadding(0, ViewFactory.dip2px(context, 16.0F), 0, 0);
      ViewFactory viewFactory = new ViewFactory(context);
      // The title bar gets its own DismissClickListener, which is separate from the confirm
      // button's handler.
      View titleBar = viewFactory.createTitleBar("支付成功", false, new DismissClickListener(), false, true);
      dialogLayout.addView(titleBar);
      LinearLayout spacer1 = new LinearLayout(context);
      spacer1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewFactory.dip2px(context, 8.0F)));
      dialogLayout.addView(spacer1);
      ImageView divider = new ImageView(context);
      // Uses a different divider drawable from the login dialog, looked up by name at run time.
      divider.setBackgroundResource(context.getResources().getIdentifier("wplogin_title_bottom_line2", "drawable", context.getPackageName()));
      dialogLayout.addView(divider);
      LinearLayout spacer2 = new LinearLayout(context);
      spacer2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewFactory.dip2px(context, 16.0F)));
      dialogLayout.addView(spacer2);
      LinearLayout messageLayout = new LinearLayout(context);
      messageLayout.setOrientation(LinearLayout.VERTICAL);
      messageLayout.setGravity(Gravity.TOP);
      messageLayout.setWeightSum(1.0F);
      messageLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // This padding is 12 raw pixels on each side, not converted from dp, and the text view
      // inside adds another 12.
      messageLayout.setPadding(12, 0, 12, 0);
      TextView messageText = new TextView(context);
      messageText.setTextColor(Color.parseColor("#555555"));
      messageText.setTextSize(16.0F);
      messageText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      messageText.setPadding(12, 0, 12, 0);
      // The float is turned into text by Java string concatenation: 9.9f shows as "9.9", 6f as
      // "6.0", and 10000000f as "1.0E7".
      messageText.setText("支付成功 " + amount + " 元！");
      messageLayout.addView(messageText);
      dialogLayout.addView(messageLayout);
      LinearLayout buttonLayout = new LinearLayout(context);
      // The row fills the remaining height, and bottom gravity pushes the button to the bottom of
      // the panel.
      buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      buttonLayout.setGravity(Gravity.BOTTOM);
      buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
      buttonLayout.setPadding(0, ViewFactory.dip2px(context, 16.0F), 0, 0);
      LinearLayout buttonContainer = new LinearLayout(context);
      // Weight 1 lets the container take the row's full width, so the centred button sits in the
      // middle.
      buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
      buttonContainer.setPadding(ViewFactory.dip2px(context, 16.0F), 0, ViewFactory.dip2px(context, 16.0F), ViewFactory.dip2px(context, 16.0F));
      buttonContainer.setGravity(Gravity.CENTER);
      this.confirmButton = viewFactory.createButton("确    定", false);
      buttonContainer.addView(this.confirmButton);
      buttonLayout.addView(buttonContainer);
      // This spacer is created here but added after the button row, so it ends up below the
      // button.
      LinearLayout spacer3 = new LinearLayout(context);
      spacer3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewFactory.dip2px(context, 16.0F)));
      dialogLayout.addView(buttonLayout);
      dialogLayout.addView(spacer3);
      RelativeLayout rootLayout = new RelativeLayout(context);
      // The root spans the full display; a context that is not an Activity makes this cast throw
      // ClassCastException.
      int screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
      int screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
      rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
      rootLayout.addView(dialogLayout);
      // The listener gets the same values shown in the message, so the amount reported matches the
      // amount displayed.
      this.confirmButton.setOnClickListener(new PayResultClickListener(fragment, payType, listener, context, orderNo, description, amount, message));
      return rootLayout;
   }
}
