/*
 * Base popup window whose constructors each store one listener type, for item taps, dialog actions
 * or complaints, for subclasses to call; the no-listener constructor leaves all of them null.
 */
package cn.com.dravolio.chinesecinema.base;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import cn.com.dravolio.chinesecinema.listener.DialogListener;
import cn.com.dravolio.chinesecinema.listener.PopuDialogListener;
import cn.com.dravolio.chinesecinema.listener.PopuOnItemListener;

/**
 * popwindow基类
 */
public abstract class BasePopwindow extends PopupWindow {
    private PopuOnItemListener onItemListener;
    DialogListener listener;
    PopuDialogListener mListener;

    OnComplaint mComplaitListener;

    /**
     * Receives the view and the complaint text when the user confirms; subclasses call it through
     * mComplaitListener.
     */
    public interface OnComplaint {
        void onSure(View view, String complaint);
    }

    public BasePopwindow(Context context, PopuOnItemListener onItemListener) {
        super(context);
        this.onItemListener = onItemListener;
    }

    public BasePopwindow(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    public BasePopwindow(Context context, PopuDialogListener listener) {
        super(context);
        this.mListener = listener;
    }

    public BasePopwindow(Context context, OnComplaint listener) {
        super(context);
        this.mComplaitListener = listener;
    }

    public BasePopwindow(Context context) {
        super(context);
    }
}
