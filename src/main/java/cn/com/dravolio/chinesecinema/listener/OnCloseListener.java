/*
 * Two-button dialog callback that passes the Dialog itself to both the positive and the negative
 * handler.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.app.Dialog;

public interface OnCloseListener {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }
