/*
 * Shows one cinema's name, address and phone from a Cinema object, and lets the user follow or
 * unfollow it, dial its number and open the comment screen. setCinema must be called before the
 * view is created, because init reads the follow flag during onCreateView and onResume reads the
 * text fields each time the fragment resumes. The follow label's selected state stands for
 * "followed". star and unStar post the cinema id and flip that state only when the server reports
 * success.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.CommentActivity;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

/**
 * 电影院详情页面Fragment
 */
public class CinemaDetailFragment extends BaseFragment {

    TextView mTvCollection;
    TextView mTvCinemaName;
    TextView mTvCinemaAddress;
    TextView mTvCinemaTel;
    /**
     * Supplied by the host through setCinema; a null value here fails in init and onResume.
     */
    Cinema cinema;

    String[] urls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cinema_detail, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so changes to the held Cinema object appear when the
        // fragment returns to the foreground.
        setCinemaInfo(cinema.getTitle(), cinema.getAddress(), cinema.getPhone());
    }

    private void init() {
        // The initial label state comes from the cinema data; after that it changes only through
        // the star and unStar responses.
        if (cinema.isIs_star()) {
            mTvCollection.setSelected(true);
            mTvCollection.setText("已关注");
        } else {
            mTvCollection.setSelected(false);
            mTvCollection.setText(R.string.attention);
        }
    }

    public void setUrls(String[] mUrls) {
        urls = mUrls;
    }

    public void setCinema(Cinema mCinema) {
        cinema = mCinema;
    }

    /**
     * 设置详情数据
     *
     * @param title
     * @param address
     * @param phone
     */
    private void setCinemaInfo(String title, String address, String phone) {
        mTvCinemaAddress.setText(address);
        mTvCinemaName.setText(title);
        mTvCinemaTel.setText(phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cinema_address:
                Intent intent = new Intent();
                break;
            case R.id.tv_collection:
                // 选中状态表示已关注
                if (mTvCollection.isSelected()) {
                    unStar();
                } else {
                    star();
                }
                break;
            case R.id.ll_cinema_tel:
                Intent callIntent = new Intent();
                // The number is taken from the displayed text, so it matches what setCinemaInfo
                // last wrote. ACTION_DIAL opens the dialer with the number filled in rather than
                // placing the call.
                String phone = mTvCinemaTel.getText().toString().trim();
                callIntent.setAction(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phone));
                startActivity(callIntent);
                break;
            case R.id.tv_to_comment:
                Intent commentIntent = new Intent();
                commentIntent.setClass(mContext, CommentActivity.class);
                startActivity(commentIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 关注影院
     */
    private void star() {
        HttpConnect.post("https://api.example/Api/User/star", mSpUtils, mContext, cinema.getCinema_id())
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error only the shared error handling runs, and the label
                        // keeps its current state.
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        // The null check covers a response that arrives after ButterKnife.unbind
                        // has cleared the field.
                        if (isSuccess(response) && mTvCollection != null) {
                            mTvCollection.setSelected(true);
                            mTvCollection.setText("已关注");
                        }
                    }
                });
    }

    /**
     * 取消关注影院
     */
    private void unStar() {
        HttpConnect.post("https://api.example/Api/User/unstar", mSpUtils, mContext, cinema.getCinema_id())
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        // Mirrors star: on success the label returns to the unselected,
                        // not-followed look with the default text.
                        if (isSuccess(response) && mTvCollection != null) {
                            mTvCollection.setSelected(false);
                            mTvCollection.setText(R.string.attention);
                        }
                    }
                });
    }


}
