/*
 * Shows the user's coupon list and handles what can be done with a coupon: tapping it, confirming
 * a redemption, typing an exchange code, scanning a QR code and opening a red-packet dialog.
 * onCreateView binds the views and then calls init. init wires the list adapter, the input popup
 * and the menu popup, then requests the list from the server. Each server call goes through
 * HttpConnect with a DCallback and shows progress first. Successful calls mostly end by calling
 * loadDiscountList again, which refills the discountInfos list the adapter shares. A scanned or
 * preset string reaches exDiscount, which builds the red-packet dialog; the dialog's open button
 * parses the string as JSON and posts it through loadQRCodeCoupon.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountBirth;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.RedPacket;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.DialogListener;
import cn.com.dravolio.chinesecinema.listener.OnRedPacketDialogClickListener;
import cn.com.dravolio.chinesecinema.listener.PopuDialogListener;
import cn.com.dravolio.chinesecinema.ui.activity.ExchangeCinemaActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ScanActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ExchangeGoodsActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.PaySetMealActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.DiscountAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.RedPacketDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.RedPacketViewHolder;
import cn.com.dravolio.chinesecinema.ui.popu.InputPopupWindow;
import cn.com.dravolio.chinesecinema.ui.popu.MenuPopup;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiscountFragment extends BaseFragment {
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private View view;
    @Bind(R.id.lv_discount)
    ListView mLvDiscount;
    @Bind(R.id.noCouponLayout)
    RelativeLayout noCouponLayout;
    private DiscountAdapter discountAdapter;
    /**
     * Backing list shared with DiscountAdapter. The loaders clear and refill this same object in
     * place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<DiscountInfo> discountInfos = new ArrayList<>();
    /**
     * Every exDiscount call creates this holder, the dialog and the dialog view below anew.
     * dismiss, showGift and loadQRCodeCoupon use them, so exDiscount must have run before any of
     * those.
     */
    private RedPacketViewHolder mRedPacketViewHolder;
    private RedPacketDialog mRedPacketDialog;
    private View mRedPacketDialogView;
    private InputPopupWindow popupWindow;
    private MenuPopup menuPopup;
    /**
     * String handed in through setResult. When it is non-null, init and a successful verification
     * open the red-packet dialog with it.
     */
    private String result = null;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_discount, container, false);
        // Binding has to come before init, because init sets the adapter on mLvDiscount.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void init() {

        // The adapter gets the very list that loadDiscountList and showDiscount clear and refill.
        discountAdapter = new DiscountAdapter(mContext, discountInfos);
        discountAdapter.setInMy(true);
        mLvDiscount.setAdapter(discountAdapter);
        discountAdapter.setOnItemClick(new DiscountAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes discountInfos, which is the adapter's data, so the tapped row
                // and the info match.
                final DiscountInfo info = discountInfos.get(position);
                // coupon_type 4 is checked first, so it takes priority over any type value. The
                // server is only called from the confirm button; the cancel button does nothing.
                if(info.coupon_type ==4){//需确认核销
                    new CautionDialog(mContext)
                            .build()
                            .setTitle(getResources().getString(R.string.app_tip))
                            .setMessage("是否确认核销？")
                            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                            .setLeftBtnOnClickListener(mContext.getResources().getString(R.string.cancel)
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                            .setRightBtnOnClickListener(mContext.getResources().getString(R.string.confirm)
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadVerification(info.id);
                                        }
                                    })
                            .setCanceledOnTouchOutside(true)
                            .show();
                }else if (info.type == 1) {  // 兑换影票


                    // Only coupon_type 2 and 3 start an activity here; any other coupon_type with
                    // type 1 does nothing. Both pass the coupon id and its coupon_type as
                    // isExchange, and type 3 also passes the price.
                    Intent intent = new Intent();
                    switch (info.coupon_type) {
                        case 2:
                            intent.setClass(mContext, ExchangeCinemaActivity.class);
                            intent.putExtra("id", info.id);
                            intent.putExtra("isExchange", info.coupon_type);
                            startActivity(intent);
                            break;
                        case 3:

                            intent.setClass(mContext, ExchangeCinemaActivity.class);
                            intent.putExtra("id", info.id);
                            intent.putExtra("isExchange", info.coupon_type);
                            intent.putExtra("price",info.price);
                            startActivity(intent);
                            break;
                    }
                }else if(info.type == 2){//跳转兑换界面
                    // coupon_type 1 is skipped. When there are goods, exactly one item opens
                    // PaySetMealActivity and more than one opens ExchangeGoodsActivity, each with
                    // the goods copied into a new ArrayList. With no goods, ExchangeGoodsActivity
                    // opens without goodsInfos.
                    if(info.coupon_type!=1){
                        Intent intent = new Intent();

                            if(!info.getGoods().isEmpty()) {
                                ArrayList goodsItemDatas = new ArrayList<>();
                                goodsItemDatas.addAll(info.getGoods());
                                //只有一项时直接进入支付界面
                                if(info.getGoods().size() ==1){
                                    intent.setClass(mContext, PaySetMealActivity.class);
                                    intent.putExtra("tab_position", 1);
                                    intent.putExtra("goodsInfos", goodsItemDatas);

                                }else{
                                    intent.setClass(mContext, ExchangeGoodsActivity.class);
                                    intent.putExtra("tab_position", 1);
                                    intent.putExtra("goodsInfos", goodsItemDatas);
                                    // The price is sent only for coupon_type 3, otherwise 0.0. For
                                    // example, coupon_type 2 with three goods sends 0.0. The
                                    // single-item path sends no price at all.
                                    intent.putExtra("price", info.coupon_type == 3 ? info.price : 0.0);
                                }
                            }else{
                                intent.setClass(mContext, ExchangeGoodsActivity.class);
                                intent.putExtra("tab_position", 1);
                                intent.putExtra("price", info.coupon_type == 3 ? info.price : 0.0);
                            }
                        // The coupon id and type are added on every path through this branch,
                        // after the target class is chosen.
                        intent.putExtra("coupon_id",info.id);
                        intent.putExtra("coupon_type",info.coupon_type);

                        startActivity(intent);

                    }
                }
            }
        });

        // Confirming the input popup sends its first field, msg[0], as the exchange code, so msg
        // must hold at least one element.
        popupWindow = new InputPopupWindow(getActivity(), new DialogListener() {
            @Override
            public void onSureClickListener(View v, String[] msg, int type) {
                exchangeCoupon(msg[0]);
            }

            @Override
            public void onCancelClickListener(View v) {

            }
        });
        // One menu item opens the input popup below the tm_discount view. The other starts
        // ScanActivity for a result if the camera permission is granted; otherwise it asks the
        // user for the permission and returns.
        menuPopup = new MenuPopup(mContext, new PopuDialogListener() {
            @Override
            public void onSureClickListener(View v) {
                //兑换码兑换
                if (v.getId() == R.id.discount_menu_change) {
                    popupWindow.updataView("兑换码兑换", "请输入兑换码", null);
                    popupWindow.showAtLocation((View) view.findViewById(R.id.tm_discount), Gravity.TOP | Gravity.RIGHT, 0, UIUtils.dp2Px(70));
                } else if (v.getId() == R.id.discount_menu_qrscan) {
                    String[] perms = {Manifest.permission.CAMERA};
                    if (!Tool.haspermission(mContext, perms)) {

                        showDialogTipUserRequestPermission(perms, "相机权限未打开", "扫描二维码需要打开相机和散光灯的权限");
                        return;
                    } else {
                        Intent intent = new Intent(mContext, ScanActivity.class);
                        intent.putExtra("flag", true);
                        // Request code 1 is the value onActivityResult checks for.
                        startActivityForResult(intent, 1);
                    }
                }
            }

            @Override
            public void onCancelClickListener(View v) {

            }
        });

        // The list request and the dialog are independent: a result set before the view existed
        // opens the dialog right after the list request is sent, without waiting for its reply.
        loadDiscountList();
        if (result != null) {
            exDiscount(result);
        }
    }

    /**
     * Has an effect only if called before init runs, or before a later successful verification
     * reopens the dialog.
     */
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 4 is handled. The intent's result extra is
        // read directly, so that pairing must arrive with a non-null intent.
        if (requestCode == 1 && resultCode == 4) {
            String rawResult = data.getStringExtra("result");
            exDiscount(rawResult);
        }
    }

    /**
     * Creates a new dialog view, holder and dialog on each call and replaces the earlier ones in
     * the fields. setCancelable(false) means the dialog closes only through dismiss. Opening
     * parses result as a RedPacket; an empty string, bad JSON or a null parse dismisses the dialog
     * instead of posting.
     */
    public void exDiscount(final String result) {
        //显示红包弹框
        mRedPacketDialogView = View.inflate(mContext, R.layout.dialog_red_packet, null);
        mRedPacketViewHolder = new RedPacketViewHolder(mContext, mRedPacketDialogView);
        mRedPacketDialog = new RedPacketDialog(mContext, mRedPacketDialogView, R.style.dialog);
        mRedPacketDialog.setCancelable(false);
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                DiscountFragment.this.dismiss();
            }

            @Override
            public void onOpenClick() {
                RedPacket redPacket = null;
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    try {
                        redPacket = gson.fromJson(result, RedPacket.class);
                    } catch (JsonSyntaxException e) {
                        redPacket = null;
                    }
                }
                if (redPacket == null) {
                    DiscountFragment.this.dismiss();
                    return;
                }
                loadQRCodeCoupon(redPacket);
            }
        });
        mRedPacketDialog.show();
    }

    /**
     * Needs the view from onCreateView, because it anchors the menu to tm_discount at the top
     * right, 70 dp down.
     */
    public void showPopWin() {
        menuPopup.showAtLocation((View) view.findViewById(R.id.tm_discount), Gravity.TOP | Gravity.RIGHT, 0, UIUtils.dp2Px(70));
    }

    /*
     * 扫描二维码
     */
    private void loadQRCodeCoupon(final RedPacket result) {
        // Sends the user id and the red packet's cinema, status and qrCode as strings. On success,
        // a non-null couponSet replaces the dialog message with its remarks, the list reloads, and
        // the dialog stays open. Code 90015 shows the server message and hides the open button.
        // Any other failure toasts the message and dismisses the dialog.
        showProgress();
        HttpConnect.post("https://cinema-api.example/Api/Coupon/qrcode_coupon", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("cinema", "" + result.cinema)
                .addParams("status", String.valueOf(result.status))
                .addParams("qrCode", String.valueOf(result.qrCode))

                .build()
                .execute(new DCallback<DiscountBirth>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(DiscountBirth response) {
                        if (isSuccess(response)) {
                            if (response.couponSet != null) {
                                showGift(response.couponSet);
                            }
                            loadDiscountList();
                        } else if (response.code == 90015) {
                            mRedPacketViewHolder.setMsg(response.message);
                            mRedPacketViewHolder.setmIvOpenVisible(View.GONE);
                        } else if (response.code == 90015) {
                            mRedPacketViewHolder.setMsg(response.message);
                            mRedPacketViewHolder.setmIvOpenVisible(View.GONE);
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                            dismiss();
                        }
                        closeProgress();
                    }
                });
    }

    //优惠券核销
    private void loadVerification(final String id) {
        // Posts the user id and the coupon id. Only a successful response with is_ok true reloads
        // the list and, if a result string is set, reopens the red-packet dialog with it; any
        // other reply changes nothing here.
        showProgress();
        HttpConnect.post("https://cinema-api.example/Api/Coupon/couponVerification", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("coupon_id", id)
                .build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK response) {
                if (isSuccess(response)) {
                    if (response.is_ok) {
                        loadDiscountList();
                        if (result != null) {
                            exDiscount(result);
                        }
                    }
                }
            }
        });
    }

    /**
     * Joins each coupon's remark with newlines, with none after the last: remarks "A" and "B" give
     * "A\nB". A null or empty set returns before the dialog is touched. Otherwise the open button
     * is hidden so only the message shows.
     */
    private void showGift(List<DiscountInfo> couponSet) {
        StringBuffer stringBuffer = new StringBuffer();
        if (couponSet == null || couponSet.isEmpty()) {
            return;
        }
        for (int i = 0; i < couponSet.size(); i++) {
            stringBuffer.append(couponSet.get(i).remark);
            if (i < couponSet.size() - 1) {
                stringBuffer.append("\n");
            }
        }
        mRedPacketViewHolder.setMsg(stringBuffer.toString());
        mRedPacketViewHolder.setmIvOpenVisible(View.GONE);
    }

    /**
     * Resets the holder's message and shows the open button again, then closes the dialog. It
     * relies on exDiscount having created the holder and the dialog.
     */
    public void dismiss() {
        mRedPacketViewHolder.setMsg("点击领取优惠券");
        mRedPacketViewHolder.setmIvOpenVisible(View.VISIBLE);
        mRedPacketDialog.dismiss();
    }

    //优惠券列表
    private void loadDiscountList() {
        // Sends the user id with size 100. Code 46005 empties the list and refreshes the adapter,
        // and a success hands the list to showDiscount. Any other code leaves the list as it is.
        showProgress();
        HttpConnect.post("https://cinema-api.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("size", "100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount response) {
                        if (response.code == 46005) {
                            closeProgress();
                            discountInfos.clear();
                            discountAdapter.notifyDataSetChanged();
                            return;
                        } else if (isSuccess(response)) {
                            showDiscount(response.list);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Posts only the typed code. The reply is judged by is_ok alone: true shows a toast and
     * reloads the list, and false shows the server message.
     */
    private void exchangeCoupon(final String couponCode) {
        showProgress();
        HttpConnect.post("https://cinema-api.example/Api/Coupon/exGroupCoupon", mSpUtils, mContext)
                .addParams("coupon_code", couponCode)
                .build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK response) {
                if (response.is_ok) {
                    ToastUtils.showShortToast(getActivity(), "兑换成功");
                    loadDiscountList();

                } else {
                    ToastUtils.showShortToast(getActivity(), "MSG:" + response.message);
                }
                closeProgress();
            }

        });
    }

    /**
     * Skips the update if the hosting activity is finishing. A null or empty list only shows the
     * empty-state layout and leaves discountInfos as it was. A non-empty list hides that layout
     * and replaces the list contents.
     */
    private void showDiscount(List<DiscountInfo> response) {
        if (mContext.isFinishing()) {
            return;
        }
        if (response == null || response.size() == 0) {
            noCouponLayout.setVisibility(View.VISIBLE);
        } else {
            noCouponLayout.setVisibility(View.GONE);
            discountInfos.clear();

            if (response == null) {
                discountInfos.addAll(new ArrayList<DiscountInfo>());
            } else {
                discountInfos.addAll(response);
            }

            discountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; mLvDiscount and noCouponLayout are null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
