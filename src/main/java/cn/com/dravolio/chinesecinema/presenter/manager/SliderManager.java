/*
 * Turns a banner tap into navigation: toPage switches on the banner's URL type to open film, news,
 * shop or web screens, and sends users who are not logged in to the login screen for the types
 * that need it. Goods and activity banners first post a request and open their screen from the
 * response, with a progress dialog shown before the request and closed on response or error. The
 * activity request stores a uuid that loadPrize later posts, so loadPrize depends on a prior
 * successful activity load. Each response handler passes its result to isSuccess, which logs the
 * user out on session errors.
 */
package cn.com.dravolio.chinesecinema.presenter.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.base.BaseBean;
import cn.com.dravolio.chinesecinema.bean.ActivityUrlBean;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.YtPrizeBean;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.ui.activity.InformatonDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.PaySetMealShopActivtiy;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.activity.WebViewActivity;
import cn.com.dravolio.chinesecinema.ui.activity.WorldCupActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SliderManager {
    private Activity mContext;
    private SPUtils mSpUtils;
    /**
     * Set by a successful loadActivityUrl response and posted by loadPrize; null until then.
     */
    private String uuid;
    /**
     * When set, web pages are opened from this fragment with request code 1 instead of from the
     * activity with code 0.
     */
    private Fragment fragment;
    /**
     * User read once at construction; returnMain uses its cinema id even if the stored user
     * changes later.
     */
    private User mUser;

    public SliderManager(Activity context, Fragment fragment) {
        mContext = context;
        mSpUtils = new SPUtils(mContext);
        mUser = mSpUtils.getUser();
        this.fragment = fragment;
    }

    /**
     * Returns true only when a goods, world cup or activity banner is handled while logged in;
     * every other path returns false, including those that started a screen.
     */
    public boolean toPage(Slider.SliderInfo banner) {
        Intent intent;

        // Banners without the URL flag or with an empty type do nothing.
        if (banner.getIsURL() && !Tool.isEmpty(banner.getUrlType())) {
            intent = new Intent();
            switch (banner.getUrlType()) {//类型 1电影 2商品 3资讯 4世界杯 5链接 6活动 7商城
                case "1":
                    intent.setClass(mContext, FilmActivity.class);
                    intent.putExtra("movieId", String.valueOf(banner.getFilm_id()));
                    mContext.startActivity(intent);
                    break;
                case "2":
                    if (isLogin()) {
                        loadGoodInfo(banner.getGoods_id() + "");
                        return true;
                    } else {
                        toLogin();
                    }
                    break;
                case "3":
                    intent.setClass(mContext, InformatonDetailActivity.class);
                    intent.putExtra("news_id", banner.getNews_id() + "");
                    mContext.startActivity(intent);
                    break;
                case "7":
                    intent.setClass(mContext, ShopMainActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("category_id", banner.getGoodCategoryId());
                    mContext.startActivity(intent);
                    break;
                case "4":
                    if (isLogin()) {
                        intent.setClass(mContext, WorldCupActivity.class);
                        mContext.startActivity(intent);
                        return true;
                    } else {
                        toLogin();
                    }
                    break;
                case "5":
                    String url = banner.getUrl();
                    // A url containing ?token is expected to end there: the token, cinema id and
                    // where_from=Android are appended, so ...?token becomes
                    // ...?token=<token>&cinemaId=<id>&where_from=Android.
                    if (url.indexOf("?token") != -1) {
                        if (isLogin()) {
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("url", url + "=" + HttpConnect.getUser(mSpUtils).token
                                    + "&cinemaId=" + mSpUtils.getUser().cinema_id + "&where_from=Android");
                            intent.putExtra("type", banner.getUrlType());
                            if (fragment == null)
                                mContext.startActivityForResult(intent, 0);
                            else
                                fragment.startActivityForResult(intent, 1);
                        } else {
                            // Without login the raw url goes to the login screen with request code
                            // 10, so the caller receives the result in its activity result
                            // callback.
                            intent.setClass(mContext, LoginActivity.class);
                            intent.putExtra("url", url);
                            mContext.startActivityForResult(intent, 10);
                        }
                    } else {
                        // Urls without a token parameter open as they are, whether or not the user
                        // is logged in.
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", banner.getUrl());
                        intent.putExtra("type", banner.getUrlType());
                        if (fragment == null)
                            mContext.startActivityForResult(intent, 0);
                        else
                            fragment.startActivityForResult(intent, 1);
                    }
                    break;
                case "6":
                    if (isLogin()) {
                        // The banner type, "6" here, is passed on so the web screen receives it as
                        // its type extra.
                        loadActivityUrl(banner.getUrlType());
                        return true;
                    } else {
                        toLogin();
                    }
                    break;
            }
        }
        return false;
    }

    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    private void loadActivityUrl(final String type) {
        if (!isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        showProgress();
        HttpConnect.post("https://platform.example/Api/User/activityUrl", mSpUtils, mContext)
                .build().execute(new DCallback<ActivityUrlBean>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(ActivityUrlBean bean) {
                if (isSuccess(bean)) {
                    // Kept for loadPrize, which posts it back as the uuid parameter.
                    uuid = bean.getUuid();
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebViewActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    intent.putExtra("type", type);
                    if (fragment == null)
                        mContext.startActivityForResult(intent, 0);
                    else
                        fragment.startActivityForResult(intent, 1);
                } else
                    ToastUtils.showShortToast(mContext, bean.message);
                // Closed after both branches; on a network error connectError closes it instead.
                closeProgress();
            }
        });
    }

    private void loadGoodInfo(String id) {
        showProgress();
        HttpConnect.post("https://platform.example/Api/Common/getSliderProduct", mSpUtils, mContext)
                .addParams("goods_id", id).build().execute(new DCallback<Goods>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Goods goods) {
                if (isSuccess(goods)) {
                    // A success with no goods list opens nothing, but the progress dialog is still
                    // closed below.
                    if (goods.goods != null) {
                        double totalPrice = PriceUtil.totalPrice(goods.goods);
                        String memberPrice = PriceUtil.memberPrice(totalPrice, goods.discount, goods.pounDage);
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(mContext, PaySetMealShopActivtiy.class);
                        // Items go out with number reset to 1 by getGoodsArrayList, and the type
                        // is "4" or "3" as chosen by returnGoodsType.
                        intent.putExtra("goodslist", getGoodsArrayList(goods.goods));
                        intent.putExtra("totalprice", totalPrice + "");
                        intent.putExtra("cinemaName", HttpConnect.cinema_title);
                        intent.putExtra("type", returnGoodsType(goods.goods));
                        intent.putExtra("memberprice", memberPrice);
                        mContext.startActivity(intent);
                    }
                } else
                    ToastUtils.showShortToast(mContext, goods.message);
                closeProgress();
            }
        });
    }

    /**
     * Needs the uuid from an earlier successful loadActivityUrl; it is posted as it stands.
     */
    public void loadPrize() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/User/yt_prize", mSpUtils, mContext).addParams("uuid", uuid)
                .build().execute(new DCallback<YtPrizeBean>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(YtPrizeBean bean) {
                // Closed first, so the progress dialog is gone whether or not the call succeeded.
                closeProgress();
                if (isSuccess(bean)) {
                    // The dialog cannot be dismissed by touch outside or by back, so the user must
                    // pick one of its two buttons.
                    new CautionDialog(mContext).build()
                            .setTitle(bean.getInfo())
                            .setRightBtnOnClickListener("我的优惠券", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens ReuseActivity with pageId 14 through the private
                                    // startActivity below.
                                    startActivity(14);
                                }
                            })
                            .setLeftBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Goes to MainActivity on page 4, broadcasts TURN_MYINFO, and
                                    // finishes the host unless it is MainActivity itself.
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("page", "4");
                                    mContext.startActivity(intent);
                                    mContext.sendBroadcast(new Intent("chinesecinema.intent.action.TURN_MYINFO"));
                                    if (!(mContext instanceof MainActivity))
                                        mContext.finish();
                                }
                            }).setmBtnLeft("我的")
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .show();
                }
            }
        });
    }

    /**
     * Sets number to 1 on each item in place, so the response objects change too, then collects
     * the same references into a new ArrayList.
     */
    private ArrayList<Goods.GoodsInfo> getGoodsArrayList(List<Goods.GoodsInfo> list) {
        ArrayList<Goods.GoodsInfo> goodslist = new ArrayList<>();
        for (Goods.GoodsInfo g : list) {
            g.number = 1;
            goodslist.add(g);
        }
        return goodslist;
    }

    /**
     * Returns "4" when any item has type "4", otherwise "3"; an empty list gives "3".
     */
    private String returnGoodsType(List<Goods.GoodsInfo> list) {
        for (Goods.GoodsInfo g : list) {
            if ("4".equals(g.type))
                return g.type;
        }
        return "3";
    }

    /**
     * Shared by every request; showProgress and closeProgress work on the most recently created
     * instance.
     */
    private DProgressDialog mProgressDialog;

    public void showProgress() {
        // A new dialog is made only when none is showing, so overlapping requests share one dialog
        // and the first close dismisses it for all.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new DProgressDialog(mContext);
            mProgressDialog.show();
        }
    }

    public void showTextProgress(String msg) {
        // Same rule as showProgress; when a dialog is already showing, msg is not applied.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new DProgressDialog(mContext);
            mProgressDialog.setText(msg);
            mProgressDialog.show();
        }
    }

    public void closeProgress() {
        // Skipped while the activity is finishing and the dialog is no longer showing.
        if (mProgressDialog != null && (!mContext.isFinishing() || mProgressDialog.isShowing())) {
            mProgressDialog.dismiss();
        }
    }

    public void connectError() {
        // Network errors only close the progress dialog; no message is shown.
        closeProgress();
    }

    public boolean isSuccess(BaseBean bean) {
        // Success needs both code 0 and an empty message; code 0 with any message counts as
        // failure without logging out.
        if (bean.code == 0 && TextUtils.isEmpty(bean.message)) {
            return true;
        } else if (bean.code == 40001
                || "接口授权失败".equals(bean.message)) {
            // An authorisation failure, by code 40001 or by its message, forces a logout.
            returnMain(bean);
        } else if (bean.code == 50003 || "账号在其他地方登录".equals(bean.message)) {
            // Code 50003 or the logged-in-elsewhere message also forces a logout; any other
            // failure just returns false.
            returnMain(bean);
        }
        return false;
    }

    public void returnMain(BaseBean bean) {
        // Shows the server message, broadcasts DISCONNECT with the cinema id, clears the stored
        // login flag and user, restarts MainActivity and finishes this activity.
        ToastUtils.showShortToast(mContext, bean.message);
        Intent intent;
        intent = new Intent("chinesecinema.intent.action.DISCONNECT");
        intent.putExtra("cinemaId", mUser.cinema_id);
        mContext.sendBroadcast(intent);
        mSpUtils.removeKey("is_login");//清空登录状态
        mSpUtils.removeUser();//清除登录信息
        intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        mContext.finish();
    }

    public boolean isLogin() {
        // Reads the stored is_login flag; a missing key counts as logged out.
        return mSpUtils.getBoolean("is_login", false);
    }

    private void startActivity(int id) {
        // Opens ReuseActivity on the page given by id.
        Intent intent = new Intent();
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", id);
        mContext.startActivity(intent);
    }
}
