/*
 * Lets the user enter a referrer's phone number and submit it. onCreate sets up the title bar and
 * shows an optional note taken from the intent. The confirm click runs onClick, which rejects an
 * empty field and otherwise passes the number to submit. submit posts the number and, on a
 * positive response, moves on to the coupon screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activitys.NewDiscountActivity;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import okhttp3.Call;

public class InvitationActivity extends BaseActivity {

    TopMenu title;
    EditText etPhoneNum;
    TextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);

        title.setTitle("邀请好友");
        title.setLeftIcon(R.mipmap.left);
        title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The note appears only when the "text" extra is non-empty. It is shown under a "备注："
        // label on its own line.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("text"))) {
            tvText.setText("备注：\n" + getIntent().getStringExtra("text"));
        }
    }

    public void onClick(View view) {
        // String.valueOf turns the Editable into a String. The only check is for emptiness, with
        // no format check on the number.
        String phone_num = String.valueOf(etPhoneNum.getText());
        if (TextUtils.isEmpty(phone_num)) {
            ToastUtils.showShortToast(this, "推荐人的手机号不可为空");
        } else {
            submit(phone_num);
        }

    }

    /**
     * 提交推荐人手机号
     * @param phone_num
     */
    private void submit(String phone_num) {
        // Sends the number as rec_mobile. No progress indicator is shown while the request runs.
        HttpConnect.post("https://api.cinema.example/Api/user/recSendCoupon", mSpUtils, this)
                .addParams("rec_mobile", phone_num)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(InvitationActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        // The server's message is toasted whatever the outcome, so failure reasons
                        // come from the response text.
                        ToastUtils.showShortToast(InvitationActivity.this, response.message);
                        // Only on success does it open NewDiscountActivity and finish, so pressing
                        // back there does not return to this form.
                        if (response.is_ok) {
                            Intent intent = new Intent(InvitationActivity.this, NewDiscountActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
