/*
 * Shows short toasts in two forms: the stock text toast, or a custom toast built in code that
 * shows an info icon above white text on a dark, translucent panel in the centre of the screen.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dravolio.chinesecinema.base.App;

/**
 * Toast工具
 */
public class ToastUtils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context, so no Activity is needed.
     */
    public static void showShortToast(String text) {
        showShortToast(App.getContext(), text);
    }

    /**
     * 图标加文字的Toast，居中显示
     */
    public static void makePicTextShortToast(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is 16 dp turned into pixels by DeviceUtil, so it scales with screen density.
        int padding = DeviceUtil.dpTopx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        // An alpha of 0xCC (204 of 255) makes the black panel about 80 percent opaque.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_dialog_info);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
