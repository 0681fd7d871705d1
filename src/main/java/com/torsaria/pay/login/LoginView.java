/*
 * Builds the login dialog's view tree in code: a vertical panel with a title bar, divider, account
 * and password input rows and a button row, placed inside a full-screen RelativeLayout that is
 * returned. Rows and buttons come from ViewFactory as lists whose items are picked by index. The
 * two EditTexts are kept in fields of this object, which is handed to the text, touch and click
 * listeners attached at the end so they can reach those fields.
 */
package com.torsaria.pay.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class LoginView {
   private View accountRow;
   private View passwordRow;
   String account;
   String password;
   /**
    * Set only by createView, so these are null until it has run.
    */
   EditText accountInput;
   EditText passwordInput;
   boolean inputReady = false;

   /**
    * Needs an Activity as context, because the root size is read from its window manager.
    */
   public View createView(Context context, PayParams config, PayCallback callback, LoginHandler handler) {
      // 主对话框布局
      LinearLayout dialogLayout = new LinearLayout(context);
      // 计算对话框宽度
      int width = DisplayHelper.getInstance(context).getScreenWidth();
      // In portrait the width becomes 2w−50 before halving, so the dialog is w−25 px wide.
      // Otherwise it is half the screen. For example, w=720 gives 695 or 360.
      if (Configuration.ORIENTATION_PORTRAIT == DisplayHelper.getInstance(context).getOrientation(context)) {
         width = (width << 1) - 50;
      }
      // Height wraps the content, so the panel grows with its rows; only the width depends on
      // orientation.
      dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(
              width / 2,
              ViewGroup.LayoutParams.WRAP_CONTENT));
      dialogLayout.setOrientation(LinearLayout.VERTICAL);
      // The drawable is looked up by name in the host app's package at run time; a missing name
      // yields 0 from getIdentifier.
      dialogLayout.setBackgroundResource(
              context.getResources().getIdentifier("wplogin_dialog_bg", "drawable", context.getPackageName())
      );
      // Only top padding is set; the bottom gap comes from the last spacer.
      dialogLayout.setPadding(0, ViewFactory.dip2px(context, 16.0F), 0, 0);

      // 标题栏
      ViewFactory viewFactory = new ViewFactory(context);
      View registerView = viewFactory.createTitleBar(
              "余额钱包账号注册",
              false,
              new RegisterClickListener(this),
              false,
              true
      );
      dialogLayout.addView(registerView);

      // 分隔空间
      LinearLayout spacer1 = new LinearLayout(context);
      spacer1.setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewFactory.dip2px(context, 8.0F)
      ));
      dialogLayout.addView(spacer1);

      // 分隔线
      ImageView divider = new ImageView(context);
      divider.setBackgroundResource(context.getResources().getIdentifier("wplogin_title_bottom_line", "drawable", context.getPackageName()));
      dialogLayout.addView(divider);

      // 分隔空间
      LinearLayout spacer2 = new LinearLayout(context);
      spacer2.setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewFactory.dip2px(context, 16.0F)
      ));
      dialogLayout.addView(spacer2);

      // 账号和密码输入区域
      // Each input row list holds the row view at index 0 and its EditText at index 1.
      List accountPair = viewFactory.createInputRow(true);
      List passwordPair = viewFactory.createInputRow(false);

      accountRow = (View) accountPair.get(0);
      passwordRow = (View) passwordPair.get(0);
      accountInput = (EditText) accountPair.get(1);
      passwordInput = (EditText) passwordPair.get(1);

      // 按钮区域
      List buttons = viewFactory.createButtonRow(16, false);
      // Index 0 is the row container added to the panel below; indexes 1 and 2 are the buttons
      // that get click listeners at the end.
      Button forgotPasswordButton = (Button) buttons.get(1);
      Button confirmButton = (Button) buttons.get(2);

      // The order of addView calls sets the vertical order: account row, spacer, password row,
      // then the button row.
      dialogLayout.addView(accountRow);

      // 分隔空间
      LinearLayout spacer3 = new LinearLayout(context);
      // Unlike the other spacers, this height is 30 raw pixels and is not converted from dp, so it
      // looks smaller on denser screens.
      spacer3.setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              30
      ));
      dialogLayout.addView(spacer3);

      dialogLayout.addView(passwordRow);
      // Only the container is added; the two buttons are already inside it.
      dialogLayout.addView((View) buttons.get(0));

      // 底部分隔空间
      LinearLayout spacer4 = new LinearLayout(context);
      spacer4.setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewFactory.dip2px(context, 16.0F)
      ));
      dialogLayout.addView(spacer4);

      // 全屏容器
      RelativeLayout rootLayout = new RelativeLayout(context);
      // The root spans the full display, so the fixed-width panel sits inside it; a context that
      // is not an Activity makes this cast throw ClassCastException.
      int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
      int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
      rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
      rootLayout.addView(dialogLayout);

      // 设置事件监听器
      accountInput.addTextChangedListener(new AccountTextWatcher(this));
      passwordInput.setOnTouchListener(new PasswordTouchListener(this, context));
      forgotPasswordButton.setOnClickListener(new LoginClickListener(this, handler));
      confirmButton.setOnClickListener(new ConfirmClickListener(this, context, config, callback));

      // The full-screen root is returned, not the panel itself.
      return rootLayout;
   }
}
