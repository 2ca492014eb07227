/*
 * Reuses the complaint popup unchanged for replying to comments. It adds beforShow, which focuses
 * the popup's text input and asks for the soft keyboard.
 */
package cn.com.dravolio.chinesecinema.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.dravolio.chinesecinema.R;

/**
 * 回复评论的输入框：与投诉框相同，弹出后由beforShow让输入框获得焦点并弹出键盘
 */
public class CommentPopu extends ComplaintPopu {

    public CommentPopu(Activity context, boolean outsideTouchable, OnComplaint itemsOnClick) {
        super(context, outsideTouchable, itemsOnClick);
    }

    /**
     * 在showAtLocation之后调用
     */
    public void beforShow() {
        // The input is looked up again in the popup's content view on each call.
        final EditText editText = (EditText) getContentView().findViewById(R.id.et_complaint);
        // Both focusable flags are set before requestFocus; a view that is not focusable in touch
        // mode does not take focus while the screen is in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is asked for once the input is laid out in the shown popup.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT is a soft request that the system may decline.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
