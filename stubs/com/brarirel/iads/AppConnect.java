// Stand-in for com.brarirel.iads.AppConnect: the ad offer wall SDK. It keeps the device's coin
// balance in SharedPreferences, starting at 0; spending more than it holds fails. Only a test's
// own call, awardPoints(Context, int), adds coins. The wall, the pop-up ad and feedback show a
// plain notice; closing the wall calls the close listener. Balances are reported later on the
// main looper, as an SDK calls back.
package com.brarirel.iads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class AppConnect {
    private static final String PREFS_NAME = "iads_points";
    private static final String KEY_POINTS = "points";
    private static final String CURRENCY_NAME = "书币";

    private static AppConnect instance;
    private Context context;
    private boolean popAdReady;
    private AppListener offersCloseListener;

    public static AppConnect getInstance(String appId, String channel, Context context) {
        instance = new AppConnect();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    // Test hook: the user earned coins on the wall.
    public static void awardPoints(Context context, int points) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_POINTS, prefs.getInt(KEY_POINTS, 0) + points).commit();
    }

    public void getPoints(final UpdatePointsNotifier notifier) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifier.getUpdatePoints(CURRENCY_NAME, prefs.getInt(KEY_POINTS, 0));
            }
        });
    }

    public void spendPoints(final int points, final UpdatePointsNotifier notifier) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int balance = prefs.getInt(KEY_POINTS, 0);
                if (points > balance) {
                    notifier.getUpdatePointsFailed(CURRENCY_NAME + "不足");
                } else {
                    prefs.edit().putInt(KEY_POINTS, balance - points).commit();
                    notifier.getUpdatePoints(CURRENCY_NAME, balance - points);
                }
            }
        });
    }

    public void initPopAd(Context context) {
        popAdReady = true;
    }

    public boolean hasPopAd(Context context) {
        return popAdReady;
    }

    public void showPopAd(Context context) {
        new AlertDialog.Builder(context).setTitle("推荐应用").setMessage("暂无推荐应用")
                .setPositiveButton("关闭", null).show();
    }

    public void setOffersCloseListener(AppListener listener) {
        offersCloseListener = listener;
    }

    public void showOffers(Context context) {
        new AlertDialog.Builder(context).setTitle("免费赚" + CURRENCY_NAME).setMessage("暂无可做的任务")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (offersCloseListener != null) {
                            offersCloseListener.onOffersClose();
                        }
                    }
                }).show();
    }

    public void showAppOffers(Context context) {
        showOffers(context);
    }

    public void showFeedback(Context context) {
        new AlertDialog.Builder(context).setTitle("意见反馈").setMessage("反馈服务暂不可用")
                .setPositiveButton("关闭", null).show();
    }
}
