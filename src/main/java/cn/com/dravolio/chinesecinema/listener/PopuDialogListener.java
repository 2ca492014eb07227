/*
 * Confirm and cancel callbacks that receive only the clicked View, with no values or position.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

public interface PopuDialogListener {
    void onSureClickListener(View v);

    void onCancelClickListener(View v);
}
