/*
 * Shows a complaint form as a dialog-style activity. The send button is enabled only while the
 * text box holds at least six characters. Pressing it posts the trimmed text to the complaint
 * endpoint and closes the activity on success. The cancel icon, or a touch above or below the form
 * panel, also closes it. onCreate binds the views before init attaches the text watcher, and
 * onStart caches the status bar height that onTouchEvent uses when it compares a touch with the
 * panel's bounds.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import okhttp3.Call;

public class DialogComplainActivtiy extends BaseActivity {
    ImageView mIvCancelComplain;
    EditText mEtComplaint;
    Button mBtnSendComplain;
    RelativeLayout mRlComplain;
    /**
     * Pixel height of the system status bar, or -1 when the platform dimension is not found; it is
     * refreshed on every onStart, so it is set before touches arrive.
     */
    private int statusBarHeight;//状态栏的高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_complaint);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 投诉内容
        mEtComplaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the raw characters, whitespace included, while submitComplait checks the
                // trimmed text.
                int length = s.length();

                if (length >= 6) {
                    // Changes the background together with the enabled flag so the button's look
                    // always matches whether it can be pressed.
                    mBtnSendComplain.setEnabled(true);
                    mBtnSendComplain.setBackgroundResource(R.drawable.shape_btn_normal);
                } else {
                    mBtnSendComplain.setEnabled(false);
                    mBtnSendComplain.setBackgroundResource(R.drawable.shape_btn_complain);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获得状态栏高度
        statusBarHeight = getStatuBarHeight();
    }

    public void onClick(View view) {
        // The view binder routes both the send button and the cancel icon here; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            //提交投诉
            case R.id.btn_send_complain:
                submitComplait();
                break;
            case R.id.iv_cancel_complain:
                finish();
                break;
        }
    }

    /**
     * 提交投诉
     */
    private void submitComplait() {
        String content = mEtComplaint.getText().toString().trim();
        // Input made only of whitespace trims to empty, so it gets a toast instead of a request.
        if (!"".equals(content)) {
            showProgress();

            HttpConnect.post("https://platform.cinema.example/Api/User/complaint", mSpUtils, mContext)
                    .addParams("content", content)
                    .build()
                    .execute(new DCallback<IsOK>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            connectError();
                        }

                        @Override
                        public void onResponse(IsOK isOK) {
                            // The progress indicator closes after every response, but the activity
                            // finishes only on success, so the user can edit the text and send it
                            // again.
                            if (isSuccess(isOK)) {
                                ToastUtils.showShortToast(mContext, mContext.getString(R.string.send_success));
                                finish();
                            }
                            closeProgress();
                        }
                    });
        } else {
            ToastUtils.showShortToast(mContext, mContext.getString(R.string.complaint_not_null));
        }
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatuBarHeight() {
        int statuBarHeight = -1;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when there is no such resource, and the height then stays -1.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statuBarHeight = getResources().getDimensionPixelSize(resId);
        }
        return statuBarHeight;
    }

    /**
     * 点击外部关闭dialog
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifts the touch y by the status bar height before comparing it with the panel's edges;
        // for example, a touch at y=500 with a 60px bar is tested as 440.
        float y = event.getY() - statusBarHeight;
        //点击外部区域
        if (mRlComplain.getTop() >= y || y >= mRlComplain.getBottom()) {
            finish();
            return true;
        }
        return false;
    }
}
