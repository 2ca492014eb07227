/*
 * Shows a member card's details. On create it binds the views, posts a request for the card info
 * and makes the title's left icon close the screen. A response hides the progress indicator, and
 * when isSuccess accepts it, nine text views are filled from the card info. A rejected response
 * leaves the views as laid out, and a network error goes to connectError.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

public class MemberDailtActivity extends BaseActivity {
    TopMenu mTmTitle;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvNumber;
    TextView mTvBalence;
    TextView mTvScore;
    TextView mTvLevel;
    TextView mTvType;
    TextView mTvCinema;
    TextView mTvEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_dailt);
        ButterKnife.bind(this);
        // The request starts only after the views are bound, because its callback writes to them.
        loadCardInfo();
        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the activity's own no-argument finish, not the private finish(boolean)
                // overload below.
                finish();
            }
        });
    }

    /**
     * The body is empty, so the calls with true or false in loadCardInfo neither close the screen
     * nor change any state.
     */
    private void finish(boolean isSucess) {
    }


    /**
     * 加载会员卡信息
     */
    public void loadCardInfo(){
        showProgress();
        // The request carries mSpUtils and mContext into HttpConnect. Errors go to connectError,
        // and responses are checked with isSuccess.
        HttpConnect.post("https://platform.example/Api/User/getCardInfo", mSpUtils, mContext).build().execute(new DCallback<MemberCard>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(MemberCard bean) {
                closeProgress();
                if (isSuccess(bean)) {
                    finish(true);
                    showCardInfo(bean);
                }else{
                    finish(false);
                }
            }
        });
    }

    private void showCardInfo(MemberCard bean){
        // Each view gets an empty string for a null bean and otherwise the matching cardInfo
        // getter; for example, remain goes to the balance view and cinema_sn goes to the cinema
        // view.
        mTvName.setText(bean==null?"":bean.cardInfo.getUsername());
        mTvPhone.setText(bean==null?"":bean.cardInfo.getMobile());
        mTvNumber.setText(bean==null?"":bean.cardInfo.getCard_number());
        mTvBalence.setText(bean==null?"":bean.cardInfo.getRemain());
        mTvScore.setText(bean==null?"":bean.cardInfo.getScore());
        mTvLevel.setText(bean==null?"":bean.cardInfo.getCard_level());
        mTvType.setText(bean==null?"":bean.cardInfo.getCard_type());
        mTvCinema.setText(bean==null?"":bean.cardInfo.getCinema_sn());
        mTvEndTime.setText(bean==null?"":bean.cardInfo.getEnd_time());
    }


}
