/*
 * Wraps an Android Dialog built from the dialog_film_goods_confirm layout behind a fluent builder:
 * build() inflates the layout, finds its views, creates the dialog and decorates two radio
 * buttons, and the other methods edit those views and return this for chaining. build() must run
 * before any setter except goneBtnLeft and setCancelable, which check for null. Listeners on the
 * message, content and the two buttons run the caller's code and then dismiss the dialog.
 * Listeners on the two radio buttons do not dismiss it, so a choice can be made before a button
 * closes the dialog.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.UIUtils;

public class FilmAndGoodsConfirmDialog {
    private Context mContext;
    private Dialog dialog;
    /**
     * Read once in the constructor and used by build() for the dialog width.
     */
    private Display display;

    LinearLayout mLlBg;
    TextView mTvTitle;
    TextView mTvMessage;
    TextView mTvMsgCenter;
    TextView mTvMsgCenter2;
    TextView mTvContent;
    TextView mTvMsgLeft;
    TextView mTvMsgRight;
    View mVLine1, mVLine2, mVLine3, mVLine4;
    Button mBtnLeft, mBtnRight;
    RadioButton myself_take,myself_seat;
    private View.OnClickListener listener;
    View v10;

    public FilmAndGoodsConfirmDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call builds a new view tree and Dialog, so setters applied before a second build() stay
     * on the discarded views.
     */
    public FilmAndGoodsConfirmDialog build() {
        View view = View.inflate(mContext, R.layout.dialog_film_goods_confirm, null);
        mLlBg = (LinearLayout) view.findViewById(R.id.ll_caution_bg);
        mTvTitle = (TextView) view.findViewById(R.id.tv_dialog_caution_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_dialog_caution_message);
        mTvContent = (TextView) view.findViewById(R.id.tv_dialog_caution_content);
        mTvMsgCenter = (TextView) view.findViewById(R.id.dialog_msg_center);
        mTvMsgCenter2 = (TextView) view.findViewById(R.id.dialog_msg_center2);
        myself_take = (RadioButton) view.findViewById(R.id.myself_take);
        myself_seat = (RadioButton) view.findViewById(R.id.myself_seat);
        mVLine1 = (View) view.findViewById(R.id.v_line_1);
        mVLine2 = (View) view.findViewById(R.id.v_line_2);
        mVLine3 = (View) view.findViewById(R.id.v_line_3);
        mVLine4 = (View) view.findViewById(R.id.v_line_4);
        v10 = (View) view.findViewById(R.id.v10);
        mBtnLeft = (Button) view.findViewById(R.id.btn_left);
        mBtnRight = (Button) view.findViewById(R.id.btn_right);
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.DialogStyle);
        // Width is 80% of the display width, truncated to whole pixels, with height wrapping the
        // content; a 720-pixel screen gives 720 * 0.8 = 576 pixels.
        dialog.setContentView(view, new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        // The radio buttons' drawable is loaded and sized in code rather than taken from the
        // layout.
        Drawable drawable_take = mContext.getResources().getDrawable(R.drawable.selector_myself);
        // /// 这一步必须要做,否则不会显示.
        drawable_take.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        // The third argument places the drawable at the right side of the text, and
        // setCompoundDrawables draws it with the 22dp square bounds set above.
        myself_take.setCompoundDrawables(null, null, drawable_take, null);

        // A separate drawable is loaded for the seat button, so each button draws its own
        // instance, with its own bounds and state.
        Drawable drawable_seat = mContext.getResources().getDrawable(R.drawable.selector_myself);
        // /// 这一步必须要做,否则不会显示.
        drawable_seat.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        myself_seat.setCompoundDrawables(null, null, drawable_seat, null);
        return this;
    }

    /**
     * Hides the left button and v_line_4 for a single-button dialog; if build() has not run, the
     * null checks make it do nothing.
     */
    public FilmAndGoodsConfirmDialog goneBtnLeft() {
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
    public FilmAndGoodsConfirmDialog setmTvMsgCenter(SpannableString string) {
        // Keeps styling spans; the String overload further down sets plain text on the same view.
        mTvMsgCenter.setText(string);
        return this;
    }
    /**
     * Sets the second centre text view, which has only a plain String setter.
     */
    public FilmAndGoodsConfirmDialog setmTvMsgCenter2(String string) {
        mTvMsgCenter2.setText(string);
        return this;
    }

    /**
     * 设置中部的文字
     * @param string
     * @return
     */
    public FilmAndGoodsConfirmDialog setmTvMsgCenter(String string) {
        mTvMsgCenter.setText(string);
        return this;
    }

    /**
     * Before build() the dialog is null and the flag is dropped rather than stored for later.
     */
    public FilmAndGoodsConfirmDialog setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
        return this;
    }

    public FilmAndGoodsConfirmDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public FilmAndGoodsConfirmDialog setTitleGravity() {
        mTvMsgCenter.setGravity(Gravity.CENTER);
        return this;
    }
    public FilmAndGoodsConfirmDialog setTitleGravity(int gravity) {
        mTvTitle.setGravity(gravity);
        return this;
    }
    /**
     * Setting text also makes the message visible regardless of its layout visibility; setContent
     * does the same for the content view.
     */
    public FilmAndGoodsConfirmDialog setMessage(String message) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        return this;
    }
    public FilmAndGoodsConfirmDialog setMessageGravity(int Gravity) {
        mTvMessage.setGravity(Gravity);
        return this;
    }

    public FilmAndGoodsConfirmDialog setContent(String content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        return this;
    }
    public FilmAndGoodsConfirmDialog setContentGravity(int Gravity) {
        mTvContent.setGravity(Gravity);
        return this;
    }

    /**
     * The caller's listener runs before the dismiss; if it throws, the dialog stays open.
     */
    public FilmAndGoodsConfirmDialog setMessageOnClickListener(final View.OnClickListener listener) {
        mTvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public FilmAndGoodsConfirmDialog setContentOnClickListener(final View.OnClickListener listener) {
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public FilmAndGoodsConfirmDialog setV10Gone() {
        v10.setVisibility(View.GONE);
        return this;
    }

    /**
     * Always replaces the left label with the cancel string resource.
     */
    public FilmAndGoodsConfirmDialog setLeftBtnOnClickListener(final View.OnClickListener listener) {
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

    public FilmAndGoodsConfirmDialog setLeftBtnOnClickListener(String left, final View.OnClickListener listener) {
        // Only the exact empty string selects the cancel resource; null or any other value is
        // passed to setText unchanged.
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

    public FilmAndGoodsConfirmDialog setRightBtnOnClickListener(final View.OnClickListener listener) {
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

    /**
     * For example, "" shows the confirm_1 resource text, while any other label is shown as given.
     */
    public FilmAndGoodsConfirmDialog setRightBtnOnClickListener(String right, final View.OnClickListener listener) {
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

    // 选择自取
    public FilmAndGoodsConfirmDialog setMyselfTakeOnClickListener(final View.OnClickListener listener) {
        // Forwards the click without dismissing, unlike the button listeners, so the dialog stays
        // open after this choice.
        myself_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Same as the take option: the click is forwarded and the dialog stays shown.
     */
    public FilmAndGoodsConfirmDialog setMyselfSeatOnClickListener(final View.OnClickListener listener) {
        myself_seat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public FilmAndGoodsConfirmDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Needs build() first; the dialog field is null until then.
     */
    public FilmAndGoodsConfirmDialog show() {
        dialog.show();
        return this;
    }

    public FilmAndGoodsConfirmDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Restyles the built dialog in one call: a 16sp horizontally centred title, a centred message,
     * a visible content view, visible v_line_1 and v_line_2, and message and content coloured with
     * R.color.grade.
     */
    public FilmAndGoodsConfirmDialog modifyHeadPhoto() {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mVLine1.setVisibility(View.VISIBLE);
        mVLine2.setVisibility(View.VISIBLE);
        mTvMessage.setTextColor(mContext.getResources().getColor(R.color.grade));
        mTvContent.setTextColor(mContext.getResources().getColor(R.color.grade));


        // Hides v_line_4 with the right button, the same pairing goneBtnLeft uses for the left
        // one, leaving a single button.
        mVLine4.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        return this;
    }
}
