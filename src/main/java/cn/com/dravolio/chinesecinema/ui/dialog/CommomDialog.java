/*
 * Builds a borderless confirmation dialog in its constructor. It drops the system title bar, makes
 * the window background transparent so the layout draws its own frame, and stops outside taps from
 * closing it. Clicks on both buttons go through one onClick, which chooses onPositive or
 * onNegative by the view tapped.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;

/**
 * 通用确认对话框：可选标题、一段内容、“取消”和“确定”两个按钮。
 * Each button first tells the listener, then closes the dialog.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSubmit;
    private TextView mTvCancel;
    private OnCloseListener listener;

    public CommomDialog(Context context, String content, OnCloseListener listener) {
        super(context);
        this.listener = listener;
        // Must run before setContentView, since Android throws when a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_commom_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key can still close the dialog, and in that case the listener is not called.
        setCanceledOnTouchOutside(false);
        mTvTitle = (TextView) findViewById(R.id.tv_commom_dialog_title);
        mTvContent = (TextView) findViewById(R.id.tv_commom_dialog_content);
        mTvSubmit = (TextView) findViewById(R.id.tv_commom_dialog_submit);
        mTvCancel = (TextView) findViewById(R.id.tv_commom_dialog_cancel);
        mTvContent.setText(content);
        mTvSubmit.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * 设置标题；不设置时不显示标题栏
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置“确定”按钮的文字
     */
    public void setPositiveButton(String name) {
        mTvSubmit.setText(name);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v == mTvSubmit) {
                listener.onPositive(this);
            } else {
                listener.onNegative(this);
            }
        }
        // Runs after the callback, even when there is no listener, so the listener still sees the
        // dialog open.
        dismiss();
    }
}
