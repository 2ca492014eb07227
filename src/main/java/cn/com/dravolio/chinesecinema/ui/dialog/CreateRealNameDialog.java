/*
 * Collects a real-name record (name, ID number, phone and one of three types) in a centered
 * dialog. The create button checks the fields and only then notifies the listener. The listener
 * reads the values through the getters and can show a loading overlay. setRealName fills the form
 * from an existing record.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

public class CreateRealNameDialog extends Dialog implements View.OnClickListener {
    private RadioButton manRbtn, childrenRbtn, studentRbtn;
    private RadioGroup typeRdg;
    private EditText phoneEdt, codeEdt, nameEdt;
    private ImageView close;
    private Button createBtn;
    private OnDialogClickListener listener;
    private RelativeLayout loading;

    public CreateRealNameDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_real_name);

        getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside taps are ignored, so the close icon is the only control here
        // that dismisses the dialog.
        setCancelable(false);

        typeRdg = (RadioGroup) findViewById(R.id.typeRdg);
        manRbtn = (RadioButton) findViewById(R.id.manRbtn);
        childrenRbtn = (RadioButton) findViewById(R.id.childrenRbtn);
        studentRbtn = (RadioButton) findViewById(R.id.studentRbtn);
        loading = (RelativeLayout) findViewById(R.id.loadingLayout);
        nameEdt = (EditText) findViewById(R.id.nameEdt);
        codeEdt = (EditText) findViewById(R.id.codeEdt);
        phoneEdt = (EditText) findViewById(R.id.phoneEdt);
        createBtn = (Button) findViewById(R.id.createBtn);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each radio button gets its own drawable instance from the same selector, sized to 22dp
        // square. setCompoundDrawables uses the drawable's bounds, so they are set first.
        Drawable manDraw = getContext().getResources().getDrawable(R.drawable.selector_myself);
        manDraw.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        manRbtn.setCompoundDrawables(manDraw, null, null, null);

        Drawable childrenDraw = getContext().getResources().getDrawable(R.drawable.selector_myself);
        childrenDraw.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        childrenRbtn.setCompoundDrawables(childrenDraw, null, null, null);

        Drawable studentDraw = getContext().getResources().getDrawable(R.drawable.selector_myself);
        studentDraw.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        studentRbtn.setCompoundDrawables(studentDraw, null, null, null);

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure with a toast: empty name,
                // empty ID number, empty phone, then a phone length other than 11. For example, a
                // 10-digit phone reaches the last check. Only a form that passes all four reaches
                // the listener.
                if (nameEdt.getText().toString().length() == 0) {
                    ToastUtils.showShortToast("请输入姓名");
                } else if (codeEdt.getText().toString().length() == 0) {
                    ToastUtils.showShortToast("请输入身份证号");
                }else if (phoneEdt.getText().toString().length() == 0){
                    ToastUtils.showShortToast("请输入手机号");
                }else if (phoneEdt.getText().toString().length() != 11){
                    ToastUtils.showShortToast("请输入正确的手机号");
                }else {
                    listener.OnDialogClick(v);
                }
            }
        });
        setEditTextInhibitInputSpace();
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    private void setEditTextInhibitInputSpace() {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                // Drops a typed space by returning an empty replacement, while null keeps the
                // input unchanged. Only a source that is exactly one space matches, so pasted text
                // with spaces among other characters passes through.
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        };
        // The space filter runs before the length caps: 11 characters for phone, 18 for ID number
        // and 20 for name.
        phoneEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        codeEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(18)});
        nameEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});


    }

    /**
     * Maps the checked button to 1, 2 or 3. When neither of the first two is checked, including
     * when none is checked, it returns 3.
     */
    public int getType() {
        if (manRbtn.isChecked())
            return 1;
        else if (childrenRbtn.isChecked())
            return 2;
        else
            return 3;
    }

    public String getName() {
        return nameEdt.getText().toString();
    }

    public String getPhone() {
        return phoneEdt.getText().toString();
    }

    public String getCode() {
        return codeEdt.getText().toString();
    }

    public void setRealName(RealNameBean.RealNameInfo realNameInfo) {
        nameEdt.setText(realNameInfo.name);
        phoneEdt.setText(realNameInfo.phone);
        codeEdt.setText(realNameInfo.code);
        // Does the reverse of getType; a type outside 1 to 3 leaves the radio buttons as they
        // were.
        if (realNameInfo.type == 1)
            manRbtn.setChecked(true);
        else if (realNameInfo.type == 2)
            childrenRbtn.setChecked(true);
        else if (realNameInfo.type == 3)
            studentRbtn.setChecked(true);
    }

    /**
     * Lets the caller show the overlay while a request runs and hide it afterwards.
     */
    public void setVisibleLoading(boolean visible) {
        if (visible) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    public interface OnDialogClickListener {
        void OnDialogClick(View view);
    }
}
