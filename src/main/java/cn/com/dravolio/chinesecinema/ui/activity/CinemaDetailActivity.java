/*
 * Shows one cinema's details, including a banner of photos, its name, address and phone, and a
 * follow button, for the id passed in the launching intent. On creation it binds the views, sizes
 * and starts an empty banner, then posts a detail request whose response fills the texts, the
 * banner and the follow state. The loaded Cinema is shared state: the click handlers ignore most
 * taps until it is set. After that they can open comments or login, toggle following, make this
 * the user's current cinema, or open the dialer. Follow and unfollow requests update the button
 * and the cached flag, then broadcast the change.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideImageLoader;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CinemaDetailActivity extends BaseActivity {
    TextView mTvCollection;
    TextView mTvCinemaName;
    TextView mTvCinemaAddress;
    TextView mTvCinemaTel;
    TopMenu mTmCinemaDetail;
    Banner mBanner;
    Cinema cinema;
    String cinemaId;

    private static final String SLIDERS_CINEMA = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_detail);
        // Binding has to happen before init, because init reads mBanner and mTmCinemaDetail.
        ButterKnife.bind(this);
        init();
    }


    private void init(){
        initBanner();
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // Sets the banner's aspect ratio to 3:2 from the screen width; a 1080 pixel wide screen
        // gives a height of 720.
        layoutParams.height = (int) (DeviceUtil.getScreenWidth(mContext)/1.5);
        mTmCinemaDetail.setLeftIcon(R.mipmap.left);
        mTmCinemaDetail.setTitle(mContext.getString(R.string.cinema_detail));
        mTmCinemaDetail.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The id is null if the launcher omitted the extra. It is reused by every request and
        // click below.
        cinemaId = intent.getStringExtra("cinemaId");
        loadCinemaInfo();
    }

    private void setCinemaInfo(String name,String address,String tel){
        mTvCinemaAddress.setText(address);
        mTvCinemaName.setText(name);
        mTvCinemaTel.setText(tel);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored user on every resume, not just on creation, so the user record is
        // fresh each time this screen is shown again.
        mSpUtils = new SPUtils(mContext);
        mUser = mSpUtils.getUser();
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        // A tap on the address row also reaches here, but no case matches its id, so it does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_to_comment:
                if(isLogin()){
                    // Until the detail request succeeds there is no title to pass on, so the tap
                    // is ignored.
                    if(cinema == null) break;
                    intent.setClass(mContext,CommentActivity.class);
                    intent.putExtra("commentTitle",cinema.getTitle());
                    intent.putExtra("cinema_id",cinemaId);
                    intent.putExtra("commentType",0);
                    startActivity(intent);
                }else{
                    intent.setClass(mContext,LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_collection:
                if(isLogin()){
                    if(cinema == null) break;
                    // The cached flag decides which request to send. star and unStar flip it on
                    // success, so repeated taps alternate.
                    if(cinema.isIs_star()){
                        unStar();
                    }else{
                        star();
                    }
                }else{
                    intent.setClass(mContext,LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_cinema_detail_name:
                if(cinema == null) break;
                intent.setClass(mContext,MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and hands it this
                // intent, rather than stacking a new copy. The activities above it, including this
                // one, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isChangeCinema",true);
                intent.putExtra("cinemaId",cinemaId);
                startActivity(intent);
                // Records the new cinema in the request helper, the stored preferences and a
                // broadcast, so code holding the old cinema id can switch.
                HttpConnect.setCinemaInfo(cinemaId,cinema.getTitle());
                new UiManeger().setJPushTags(mContext);
                mSpUtils.putString("user_cinema_id",cinemaId);
                Intent intent1 = new Intent("chinesecinema.intent.action.CHANGE_CINEMA");
                intent1.putExtra("cinemaId",cinemaId);
                sendBroadcast(intent1);
                break;
            case R.id.ll_cinema_tel:
                String tel = mTvCinemaTel.getText().toString().trim();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tel));
                // 验证是否有能接收和处理该intent的activity
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // 存在能处理该intent的activity，启动它
                    startActivity(intent);
                }
                break;
        }
    }

    private void loadCinemaInfo(){
        showProgress();
        loadCinemaInfos();
    }

    private void loadCinemaInfos(){
        // A failure only calls connectError. closeProgress runs only in the response branch, and
        // it runs whether or not isSuccess passes.
        HttpConnect.post("https://api.cinema.example/Api/Common/cinemaDetail", mSpUtils, mContext, cinemaId)
                .addParams("type", "1")
                .build()
                .execute(new DCallback<Cinema>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Cinema result) {
                        if(isSuccess(result)){
                            // The result is cached before the UI is filled, which enables the
                            // click handlers that check for null.
                            cinema = result;
                            updateBanner(cinema.getSliders());
                            setCinemaInfo(result.getTitle(),result.getAddress(),result.getPhone());
                            if(result.isIs_star()){
                                attentived();
                            }else{
                                unattentived();
                            }
                        }
                        closeProgress();
                    }
                })
        ;
    }

    private void initBanner() {
        // The banner starts with an empty list and an 8000 ms delay between slides. updateBanner
        // swaps in the real images once the details arrive.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(changeBannerData(null));
        mBanner.setDelayTime(8000);
        mBanner.start();
    }

    public void updateBanner(List<String> banners) {
        mBanner.update(changeBannerData(banners));
    }

    /**
     * 改变图片URL为完整地址
     */
    public List<String> changeBannerData(List<String> banners) {
        // A null list is treated as empty, so the banner is given an empty list rather than
        // failing.
        if (banners == null) {
            banners = new ArrayList<>();
        }
        List<String> banner = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            // Each entry is assumed to be a path relative to the image host. A path such as
            // "/a.jpg" becomes the host followed by "/a.jpg".
            banner.add("https://images.cinema.example" + banners.get(i));
        }
        return banner;
    }

    private void star() {
        showTextProgress("正在关注...");
        HttpConnect.post("https://api.cinema.example/Api/User/star", mSpUtils, mContext, cinemaId)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK result) {
                        if(isSuccess(result)){
                            // The button state, the cached flag and the broadcast all change
                            // together, and only after the server confirms. The broadcast carries
                            // the cinema id so listeners can tell which cinema was followed.
                            mTvCollection.setSelected(true);
                            mTvCollection.setText("已关注");
                            cinema.setIs_star(true);
                            Intent intent = new Intent("chinesecinema.intent.action.STAR_SUCCESS");
                            intent.putExtra("cinemaId",cinemaId);
                            sendBroadcast(intent);
                        }
                        closeProgress();
                    }
                });
    }

    private void unStar(){
        showTextProgress("正在取消关注...");
        HttpConnect.post("https://api.cinema.example/Api/User/unstar",mSpUtils,mContext,cinemaId)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK result) {
                        if(isSuccess(result)){
                            mTvCollection.setSelected(false);
                            mTvCollection.setText(R.string.attention);
                            cinema.setIs_star(false);
                            // Unlike the follow broadcast, this one carries no cinema id.
                            Intent intent = new Intent("chinesecinema.intent.action.CANCEL_STAR");
                            sendBroadcast(intent);
                        }
                        closeProgress();

                    }
                });
    }

    private void attentived(){
        // attentived and unattentived set the same button state as the star and unStar success
        // paths, but they do not touch the cached flag or send a broadcast.
        mTvCollection.setSelected(true);
        mTvCollection.setText("已关注");
    }

    private void unattentived(){
        mTvCollection.setSelected(false);
        mTvCollection.setText(mContext.getResources().getString(R.string.attention));
    }
}
