/*
 * Builds views in code, without layout XML, from the stored context. Padding in dp is converted to
 * pixels by dip2px, while text sizes go to setTextSize as sp. The row builders return raw Lists:
 * the first element is the row to add to a parent, and the later elements are the widgets callers
 * need to wire up, so callers must cast each one by its index.
 */
package com.torsaria.pay.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the parts of the payment dialogs: title bar, input rows and buttons.
 */
final class ViewFactory {
   private Context context;

   ViewFactory(Context context) {
      this.context = context;
   }

   static int dip2px(Context context, float dpValue) {
      // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5
      // + 0.5 = 23.0, which becomes 23.
      return (int)(dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
   }

   // A clickable title bar runs the listener when tapped.
   final View createTitleBar(String title, boolean bold, View.OnClickListener listener, boolean leftAligned, boolean clickable) {
      TextView titleView = new TextView(this.context);
      titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      titleView.setPadding(dip2px(this.context, 16.0F), 0, dip2px(this.context, 16.0F), 0);
      titleView.setGravity(leftAligned ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
      titleView.setTextColor(Color.parseColor("#333333"));
      titleView.setTextSize(20.0F);
      titleView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
      titleView.setText(title);
      // When clickable is false the listener is never attached, so null may be passed in that
      // case.
      if(clickable) {
         titleView.setOnClickListener(listener);
      }
      return titleView;
   }

   // Index 0 is the row, index 1 its EditText: the account row, or the password row when false.
   final List createInputRow(boolean account) {
      LinearLayout row = new LinearLayout(this.context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      row.setPadding(dip2px(this.context, 16.0F), 0, dip2px(this.context, 16.0F), 0);
      TextView label = new TextView(this.context);
      label.setTextColor(Color.parseColor("#555555"));
      label.setTextSize(16.0F);
      label.setText(account ? "账号:" : "密码:");
      row.addView(label);
      EditText input = new EditText(this.context);
      // Zero width with weight 1 makes the input fill all the space the label leaves.
      input.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
      input.setSingleLine(true);
      if(account) {
         input.setHint("请输入钱包账号");
      } else {
         input.setHint("请输入密码");
         // The password variation works only together with TYPE_CLASS_TEXT; combined, they mask
         // the typed characters.
         input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
      row.addView(input);
      List list = new ArrayList();
      list.add(row);
      list.add(input);
      return list;
   }

   // Index 0 is the row, index 1 the forgot-password button, index 2 the confirm button.
   final List createButtonRow(int paddingDp, boolean bold) {
      LinearLayout row = new LinearLayout(this.context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      int padding = dip2px(this.context, paddingDp);
      // The same dp value is used on the left, top and right sides, with no bottom padding.
      row.setPadding(padding, padding, padding, 0);
      Button forgotButton = this.createButton("忘记密码", bold);
      Button confirmButton = this.createButton("登    录", bold);
      // Zero widths with equal weights split the row evenly between the two buttons.
      forgotButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
      confirmButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
      row.addView(forgotButton);
      row.addView(confirmButton);
      List list = new ArrayList();
      list.add(row);
      list.add(forgotButton);
      list.add(confirmButton);
      return list;
   }

   /**
    * The button gets no layout params here; createButtonRow sets them for the buttons it builds.
    */
   final Button createButton(String text, boolean bold) {
      Button button = new Button(this.context);
      button.setTextSize(16.0F);
      button.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
      button.setText(text);
      return button;
   }
}
