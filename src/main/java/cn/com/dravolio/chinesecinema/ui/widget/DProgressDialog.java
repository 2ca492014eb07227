package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;

/**
 * 加载中对话框：一个转圈的进度条，可在下方带一行提示文字。
 * Touching outside does not close it; the back key does.
 */
public class DProgressDialog extends Dialog {
    private TextView mTvText;

    public DProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_d_progress_dialog);
        // The layout draws its own dark rounded box, so the window itself stays transparent.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        mTvText = (TextView) findViewById(R.id.tv_d_progress_text);
    }

    /**
     * 设置提示文字；为空时只显示进度条
     */
    public void setText(String text) {
        mTvText.setText(text);
        mTvText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
