/*
 * Wraps a caller-built view in a themed dialog; the view becomes the whole content, and the dialog
 * adds no controls of its own.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 红包弹框：显示调用方填好的红包View（由RedPacketViewHolder管理其中的控件）
 */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, View view, int themeResId) {
        super(context, themeResId);
        setContentView(view);
    }
}
