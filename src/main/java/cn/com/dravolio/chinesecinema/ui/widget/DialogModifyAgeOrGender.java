/*
 * Builds a dialog, 80% of the screen width, that offers either four age options or two gender
 * options, passes the tapped option to a caller-supplied click listener and then closes. The
 * constructor only captures the display. build() must run first, because it inflates the layout
 * and fills every view field the other methods use. Callers then pick a mode with setModifyAge()
 * or setModifyGender() before calling setOnItemClickListener(), since that method wires only the
 * options whose row is visible at that moment, and finish with show().
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;

//弹窗显示改年龄或性别
public class DialogModifyAgeOrGender implements View.OnClickListener {

    private WindowManager windowManager;//窗口管理者
    /**
     * Caller's handler, stored by setOnItemClickListener(); onClick() forwards every option tap to
     * it.
     */
    private View.OnClickListener listener;
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private LinearLayout mLlBg;
    private String clickContent = "";

    private TextView mTvTitle;

    private LinearLayout mLlAge;
    private TextView mTvAge20;
    private TextView mTvAge2030;
    private TextView mTvAge3140;
    private TextView mTvAge40;

    private LinearLayout mLlGender;
    private TextView mTvGenderMale;
    private TextView mTvGenderFemale;

    public DialogModifyAgeOrGender(Context context) {
        this.mContext = context;

        //获取窗口管理者
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕的宽高
        display = windowManager.getDefaultDisplay();
    }

    public DialogModifyAgeOrGender build() {
        //获取布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_age_or_gender, null);

        mTvTitle = view.findViewById(R.id.tv_modify_age_or_gender);

        //选择年龄项
        mLlAge = view.findViewById(R.id.ll_modify_age);
        mTvAge20 = view.findViewById(R.id.tv_modify_age_20);
        mTvAge2030 = view.findViewById(R.id.tv_modify_age_20_30);
        mTvAge3140 = view.findViewById(R.id.tv_modify_age_31_40);
        mTvAge40 = view.findViewById(R.id.tv_modify_age_40);

        //选择性别项
        mLlGender = view.findViewById(R.id.ll_modify_gender);
        mTvGenderMale = view.findViewById(R.id.tv_modify_gender_male);
        mTvGenderFemale = view.findViewById(R.id.tv_modify_gender_female);

        mLlBg = view.findViewById(R.id.ll_modify_age_or_gender_bg);
        //定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(view);
        //调整dialog背景大小
        mLlBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 设置标题
     * @param content
     */
    public DialogModifyAgeOrGender setTitle(String content){
        mTvTitle.setText(content);
        return this;
    }
    /**
     * Overload that takes a string resource id instead of literal text.
     */
    public DialogModifyAgeOrGender setTitle(int content){
        mTvTitle.setText(content);
        return this;
    }

    /**
     * 显示-修改年龄
     */
    public DialogModifyAgeOrGender setModifyAge() {
        //选择年龄项
        mLlAge.setVisibility(View.VISIBLE);
        // GONE removes the gender row's space as well as hiding it, and makes
        // setOnItemClickListener() skip wiring its options.
        mLlGender.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示-选择性别
     */
    public DialogModifyAgeOrGender setModifyGender() {
        //选择性别项
        mLlGender.setVisibility(View.VISIBLE);
        mLlAge.setVisibility(View.GONE);
        return this;
    }

    /**
     * 添加点击事件
     * 列表形式
     */
    public DialogModifyAgeOrGender setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
        // Only options in a currently visible row get this dialog as their click handler. If this
        // is called before a mode is chosen, the row visibility set in the layout decides which
        // options respond.
        if (mLlAge.getVisibility() == View.VISIBLE){
            mTvAge20.setOnClickListener(this);
            mTvAge2030.setOnClickListener(this);
            mTvAge3140.setOnClickListener(this);
            mTvAge40.setOnClickListener(this);
        }
        if (mLlGender.getVisibility() == View.VISIBLE){
            mTvGenderMale.setOnClickListener(this);
            mTvGenderFemale.setOnClickListener(this);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // The tapped option view is passed on unchanged, so the caller can tell which age or
        // gender was chosen by its id; the dialog closes only after the caller's handler returns.
        listener.onClick(v);
        dialog.dismiss();
    }

    /**
     * 显示控件
     */
    public DialogModifyAgeOrGender show() {
        dialog.show();
        return this;
    }

    /**
     * 设置触摸外部是否可以关闭
     * @param isCance
     */
    public DialogModifyAgeOrGender setCanceledOnTouchOutside(boolean isCance) {
        // Passed straight to the underlying Dialog, so build() must have run first.
        dialog.setCanceledOnTouchOutside(isCance);
        return this;
    }
}
