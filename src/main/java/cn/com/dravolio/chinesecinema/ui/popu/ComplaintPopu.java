/*
 * Shows a full-width complaint panel: a text box, a cancel icon that dismisses the panel, and a
 * send button that hands the trimmed text to the OnComplaint callback. A text watcher enables the
 * send button and swaps its background as the typed length crosses six characters. A touch
 * listener on the content view can dismiss the panel, but only when outsideTouchable is true.
 * Sending does not dismiss the panel, so closing it after a send is up to the receiver.
 */
package cn.com.dravolio.chinesecinema.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;

public class ComplaintPopu extends BasePopwindow {
    private View mMenuView;
    private ImageView mImgCancle;
    private EditText mTvCompliaint;
    private Button mBtnCommit;


    /**
     * outsideTouchable is not stored; only the touch listener below captures it.
     */
    public ComplaintPopu(final Activity context, final boolean outsideTouchable, final OnComplaint itemsOnClick) {
        super(context, itemsOnClick);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 布局填充器单独一份
        mMenuView = inflater.inflate(R.layout.view_compain, null);

        mImgCancle = (ImageView) mMenuView.findViewById(R.id.iv_cancel_complain);
        mTvCompliaint = (EditText) mMenuView.findViewById(R.id.et_complaint);
        mBtnCommit = (Button) mMenuView.findViewById(R.id.btn_send_complain);
        mImgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets trimmed text, while the enable check counts spaces too, so "
                // abcd" enables the button yet delivers four characters.
                itemsOnClick.onSure(mBtnCommit, mTvCompliaint.getText().toString().trim());
            }
        });

        mTvCompliaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole text length decides commit. For example, typing a sixth
                // character gives a length of 6, which enables commit.
                if (charSequence.length() >= 6) {
                    mBtnCommit.setEnabled(true);
                    mBtnCommit.setBackgroundResource(R.drawable.shape_btn_normal);
                } else {
                    mBtnCommit.setEnabled(false);
                    mBtnCommit.setBackgroundResource(R.drawable.shape_btn_complain);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setContentView(mMenuView);
        // Full screen width with height fitted to the content; focusable so the text box can take
        // keyboard input.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        setBackgroundDrawable(dw);
        // 事件处理
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,
                                   MotionEvent event) {
                if (outsideTouchable) {
                    // getTop is the content view's offset inside its parent, while getY is
                    // relative to the content view itself. A release with y below that offset
                    // dismisses, so with an offset of 0 no tap on the view does.
                    int popupViewHeight = mMenuView.getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < popupViewHeight) {
                            dismiss();
                        }
                    }
                }
                // Returns true for every touch, so the content view consumes all of them whether
                // or not the panel closes.
                return true;
            }
        });
    }


    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
