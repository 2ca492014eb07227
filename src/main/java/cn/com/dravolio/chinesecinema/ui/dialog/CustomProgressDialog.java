/*
 * Wraps a plain Dialog that shows a progress bar, a percent label, a title and two buttons, with
 * chainable setters. The constructor only records the display. build inflates the view and creates
 * the inner dialog, so it must run before setPersent, setTitle, show and the other calls that use
 * those objects without checks. Button taps go to an optional close listener and then close the
 * dialog.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;

public class CustomProgressDialog implements View.OnClickListener{
        private Context mContext;
        private String title;
        private ProgressBar mPrPersent;
        private TextView mTvPersent;

        private OnCloseListener listener;
        private Display display;
        private Dialog dialog;
        private TextView titleTxt;
        private TextView submitTxt;
        private TextView cancelTxt;
        private String positiveName;
        private String negativeName;
        private String content;

    /**
     * Optional; without it the buttons simply close the dialog.
     */
    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }



    public CustomProgressDialog(Context context) {
            this.mContext = context;
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
        }

        /**
         * positiveName, negativeName and title replace the layout's text only when non-empty;
         * otherwise the layout's defaults stay.
         */
        public CustomProgressDialog build() {
            // 获取Dialog布局
            View view = View.inflate(mContext, R.layout.dialog_progress, null);

            // 获取自定义Dialog布局中的控件
            mPrPersent = (ProgressBar) view.findViewById(R.id.pb_persent);
            mTvPersent = (TextView) view.findViewById(R.id.tv_persent);

            titleTxt = (TextView) view.findViewById(R.id.title);
            submitTxt = (TextView) view.findViewById(R.id.submit);
            submitTxt.setOnClickListener(this);
            cancelTxt = (TextView) view.findViewById(R.id.cancel);
            cancelTxt.setOnClickListener(this);

            if (!TextUtils.isEmpty(positiveName)) {
                submitTxt.setText(positiveName);
            }

            if (!TextUtils.isEmpty(negativeName)) {
                cancelTxt.setText(negativeName);
            }

            if (!TextUtils.isEmpty(title)) {
                titleTxt.setText(title);
            }

            // 定义Dialog布局和参数
            dialog = new Dialog(mContext, R.style.DialogStyle);
            // The content is 80% of the display width, for example 864 px on a 1080 px display,
            // with the height wrapped.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, params);

            return this;
        }

        /**
         * Sets the bar and the label from the same value; for example, 45 sets the bar to 45 and
         * the label to 45%.
         */
        public void setPersent(int progress) {
            mPrPersent.setProgress(progress);
            mTvPersent.setText(progress + "%");
        }

        public CustomProgressDialog setCancelable(boolean flag) {
            // The only setter that can be called before build; in that case it does nothing.
            if (dialog != null) {
                dialog.setCancelable(flag);
            }
            return this;
        }

        public CustomProgressDialog setTitle(String title) {
            titleTxt.setText(title);
            return this;
        }

        public CustomProgressDialog setTitleGravity(int gravity) {
            titleTxt.setGravity(gravity);
            return this;
        }

        public CustomProgressDialog setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public CustomProgressDialog show() {
            dialog.show();
            return this;
        }

        public CustomProgressDialog dismiss() {
            dialog.dismiss();
            return this;
        }

        @Override
        public void onClick(View v) {
            // Cancel notifies onNegative and submit notifies onPositive, each only when a listener
            // is set. After the switch the dialog is dismissed for any tapped view, so submit
            // closes it too.
            switch (v.getId()) {
                case R.id.cancel:
                    if (listener != null) {
                        listener.onNegative(dialog);
                    }
                    dismiss();
                    break;

                case R.id.submit:
                    if (listener != null) {
                        listener.onPositive(dialog);
                    }
                    break;
            }

            dismiss();
        }
    }
