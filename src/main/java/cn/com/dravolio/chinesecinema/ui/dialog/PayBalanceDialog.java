/*
 * Shows a centred, cancelable dialog from dialog_pay_balance with two text lines and cancel and
 * confirm views, and reports a tap on either of them to one OnDialogClickListener.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;

public class PayBalanceDialog extends Dialog implements View.OnClickListener {

    public TextView cancel, confirm;
    private OnDialogClickListener listener;
    public TextView tv1, tv2;


    public PayBalanceDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_balance);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        // These views exist only after onCreate, which the platform runs on the first show(), so
        // setTv must be called after show().
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        cancel = (TextView) findViewById(R.id.cancelExit);
        confirm = (TextView) findViewById(R.id.confirmExit);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }


    public interface OnDialogClickListener {
        void OnDialogClick(View view);
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm both arrive here; the listener tells them apart by the view it
        // receives, and the dialog stays open unless the listener dismisses it.
        listener.OnDialogClick(view);
    }

    public void setTv(SpannableString spannableString, SpannableString spannableString2) {
        tv1.setText(spannableString);
        tv2.setText(spannableString2);
    }
}
