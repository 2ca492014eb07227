/*
 * Wraps an Android Dialog built from the dialog_diff_color layout behind a fluent builder. The
 * constructor captures the default display, build() inflates the layout, looks up its views and
 * creates the dialog, and the other methods edit those views and return this for chaining. build()
 * must come first, because until it runs the view and dialog fields are null; only goneBtnLeft and
 * setCancelable check for that. Click handlers added through the setters run the caller's listener
 * and then dismiss the dialog, so callers need not close it themselves.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;

public class DifferentColorsDialog {
    private Context mContext;
    private Dialog dialog;
    /**
     * Kept from construction so that build() can size the dialog against the screen width.
     */
    private Display display;

    LinearLayout mLlBg;
    TextView mTvTitle;
    TextView mTvMessage;
    TextView mTvMsgCenter;
    TextView mTvContent;
    TextView mTvMsgLeft;
    TextView mTvMsgRight;
    View mVLine1, mVLine2, mVLine3, mVLine4;
    Button mBtnLeft, mBtnRight;
    private View.OnClickListener listener;
    View v10;

    public DifferentColorsDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a fresh view tree and creates a new Dialog, so calling it again after the
     * setters leaves their changes on the earlier views.
     */
    public DifferentColorsDialog build() {
        View view = View.inflate(mContext, R.layout.dialog_diff_color, null);
        mLlBg = (LinearLayout) view.findViewById(R.id.ll_caution_bg);
        mTvTitle = (TextView) view.findViewById(R.id.tv_dialog_caution_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_dialog_caution_message);
        mTvContent = (TextView) view.findViewById(R.id.tv_dialog_caution_content);
        mTvMsgCenter = (TextView) view.findViewById(R.id.dialog_msg_center);
        mVLine1 = (View) view.findViewById(R.id.v_line_1);
        mVLine2 = (View) view.findViewById(R.id.v_line_2);
        mVLine3 = (View) view.findViewById(R.id.v_line_3);
        mVLine4 = (View) view.findViewById(R.id.v_line_4);
        v10 = (View) view.findViewById(R.id.v10);
        mBtnLeft = (Button) view.findViewById(R.id.btn_left);
        mBtnRight = (Button) view.findViewById(R.id.btn_right);
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.DialogStyle);
        // The content is 80% of the display width, truncated to whole pixels, and its height wraps
        // the content; on a 1080-pixel-wide screen 1080 * 0.8 gives 864 pixels.
        dialog.setContentView(view, new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Hides the left button and the v_line_4 view for a single-button dialog; the null checks turn
     * this into a no-op if build() has not run yet.
     */
    public DifferentColorsDialog goneBtnLeft() {
        if (mBtnLeft!=null){
            mBtnLeft.setVisibility(View.GONE);
        }
        if (mVLine4!=null){
            mVLine4.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置中部的文字
     * @param string
     * @return
     */
    public DifferentColorsDialog setmTvMsgCenter(SpannableString string) {
        // This overload keeps any styling spans on the centre text, while the String overload
        // below sets plain text.
        mTvMsgCenter.setText(string);
        return this;
    }

    /**
     * 设置中部的文字
     * @param string
     * @return
     */
    public DifferentColorsDialog setmTvMsgCenter(String string) {
        mTvMsgCenter.setText(string);
        return this;
    }

    /**
     * Guarded against a missing dialog, so a flag passed before build() is dropped rather than
     * applied later.
     */
    public DifferentColorsDialog setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
        return this;
    }

    public DifferentColorsDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public DifferentColorsDialog setTitleGravity() {
        mTvMsgCenter.setGravity(Gravity.CENTER);
        return this;
    }
    public DifferentColorsDialog setTitleGravity(int gravity) {
        mTvTitle.setGravity(gravity);
        return this;
    }
    /**
     * Setting text also makes the message view visible, whatever visibility the layout gave it;
     * setContent does the same for the content view.
     */
    public DifferentColorsDialog setMessage(String message) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        return this;
    }
    public DifferentColorsDialog setMessageGravity(int Gravity) {
        mTvMessage.setGravity(Gravity);
        return this;
    }

    public DifferentColorsDialog setContent(String content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        return this;
    }
    public DifferentColorsDialog setContentGravity(int Gravity) {
        mTvContent.setGravity(Gravity);
        return this;
    }

    /**
     * The wrapper calls the caller's listener first and dismisses afterwards, so if the listener
     * throws, the dismiss is skipped. The listener is only dereferenced when a click arrives.
     */
    public DifferentColorsDialog setMessageOnClickListener(final View.OnClickListener listener) {
        mTvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DifferentColorsDialog setContentOnClickListener(final View.OnClickListener listener) {
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public DifferentColorsDialog setV10Gone() {
        v10.setVisibility(View.GONE);
        return this;
    }

    /**
     * Always labels the left button with the cancel string resource, replacing any text set
     * earlier.
     */
    public DifferentColorsDialog setLeftBtnOnClickListener(final View.OnClickListener listener) {
        mBtnLeft.setText(mContext.getText(R.string.cancel));
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DifferentColorsDialog setLeftBtnOnClickListener(String left, final View.OnClickListener listener) {
        // Only the exact empty string falls back to the cancel resource; any other value, null
        // included, goes straight to setText.
        if ("".equals(left)) {
            mBtnLeft.setText(mContext.getText(R.string.cancel));
        } else {
            mBtnLeft.setText(left);
        }
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same pattern as the left button, using the confirm_1 string resource as the label.
     */
    public DifferentColorsDialog setRightBtnOnClickListener(final View.OnClickListener listener) {
        mBtnRight.setText(mContext.getText(R.string.confirm_1));
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DifferentColorsDialog setRightBtnOnClickListener(String right, final View.OnClickListener listener) {
        // For example, passing "" shows the confirm_1 resource text, while passing a word shows
        // that word.
        if ("".equals(right)) {
            mBtnRight.setText(mContext.getText(R.string.confirm_1));
        } else {
            mBtnRight.setText(right);
        }
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DifferentColorsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Requires build() first, since the dialog field is null before then.
     */
    public DifferentColorsDialog show() {
        dialog.show();
        return this;
    }

    public DifferentColorsDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Restyles the built dialog in one call: a 16sp horizontally centred title, a centred message,
     * a visible content view, visible v_line_1 and v_line_2, and message and content coloured with
     * R.color.grade.
     */
    public DifferentColorsDialog modifyHeadPhoto() {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mVLine1.setVisibility(View.VISIBLE);
        mVLine2.setVisibility(View.VISIBLE);
        mTvMessage.setTextColor(mContext.getResources().getColor(R.color.grade));
        mTvContent.setTextColor(mContext.getResources().getColor(R.color.grade));


        // v_line_4 is hidden together with the right button, just as goneBtnLeft hides it with the
        // left one, which leaves a single button shown.
        mVLine4.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        return this;
    }
}
