/*
 * Shows the user's usable coupons and lets them add more by typing a code or by scanning a QR
 * code. initView builds the list adapter and its item-click routing, and initData loads the list.
 * Each request goes through HttpConnect with a DCallback, and showProgress is called before it is
 * sent. A successful code exchange or verification reloads the list. A scan comes back through
 * onActivityResult into exDiscount, which opens a red-packet dialog; its open button parses the
 * scanned text into a RedPacket and requests that coupon. exDiscount rebuilds the dialog fields on
 * every call, and loadQRCodeCoupon, showGift and dismiss read them.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountBirth;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.RedPacket;
import cn.com.dravolio.chinesecinema.event.CinemaCartEvent;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnRedPacketDialogClickListener;
import cn.com.dravolio.chinesecinema.presenter.NewCanUseDiscountPresenter;
import cn.com.dravolio.chinesecinema.ui.activity.ScanActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.NewDiscountAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.RedPacketDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.RedPacketViewHolder;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 可用优惠券列表
 */
public class NewCanUseDiscountFragment extends MvpFragment<NewCanUseDiscountPresenter> {
    /**
     * The view binder fills these three fields. They are null before bind and after unbind.
     */
    EditText discountEdit;
    ListView listView;
    RelativeLayout noCouponLayout;

    /**
     * Created in init around discountInfoList itself. Updates change that list in place and then
     * call notifyDataSetChanged instead of replacing the list.
     */
    private NewDiscountAdapter discountAdapter;
    /**
     * The adapter holds this same instance, so it must be cleared and refilled, never reassigned.
     */
    private List<DiscountInfo> discountInfoList = new ArrayList<>();
    //红包dialog
    private RedPacketDialog mRedPacketDialog;
    /**
     * exDiscount replaces these on every scan. dismiss, showGift and loadQRCodeCoupon read them,
     * so they assume a scan dialog has already been opened.
     */
    private View mRedPacketDialogView;
    private RedPacketViewHolder mRedPacketViewHolder;

    @Override
    public int getLayoutid() {
        return R.layout.fragment_can_use_discount;
    }

    @Override
    protected NewCanUseDiscountPresenter initPresener() {
        return new NewCanUseDiscountPresenter();
    }


    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {
        loadDiscountList();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dhTv:
                // Only a zero-length field is refused with a toast. Whitespace is sent as typed.
                if (discountEdit.getText().toString().length() == 0) {
                    ToastUtils.showShortToast("请输入兑换码");
                    return;
                } else {
                    exchangeCoupon(discountEdit.getText().toString());
                }
                break;
            case R.id.scanIv:
                String permissions[] = {Manifest.permission.CAMERA};
                // Without camera permission the user is shown a prompt to grant it, and no scan
                // starts.
                if (!Tool.haspermission(mContext, permissions)) {
                    showDialogTipUserRequestPermission(permissions, "相机权限未打开", "扫描二维码需要打开相机和散光灯的权限");
                } else {
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    intent.putExtra("flag", true);
                    // Request code 1 is matched in onActivityResult, together with result code 4.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    private void init() {
        discountAdapter = new NewDiscountAdapter(mContext, discountInfoList);
        discountAdapter.setInMy(true);
        listView.setAdapter(discountAdapter);

        discountAdapter.setOnItemClick(new NewDiscountAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                final DiscountInfo info = discountInfoList.get(position);
                // coupon_type 4 is checked first, so such a coupon always asks for verification,
                // whatever its type. Otherwise type 2 opens the shop's cinema list and type 1 the
                // home cinema list. Any other type does nothing.
                if (info.coupon_type == 4) {
                    //核销类型，确认后核销
                    new CautionDialog(mContext)
                            .build()
                            .setTitle(getResources().getString(R.string.app_tip))
                            .setMessage("是否确认核销？")
                            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                            .setLeftBtnOnClickListener(mContext.getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setRightBtnOnClickListener(mContext.getResources().getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // info is final so this listener can still read the tapped
                                    // coupon after onItemClick has returned.
                                    loadVerification(info.id);
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .show();
                } else if (info.type == 2) {
                    //商家优惠卷跳入商店的影院列表
                    Intent intent = new Intent(getActivity(), ShopMainActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (info.type == 1) {
                    //全平台优惠卷跳入首页的影院列表
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity above which
                    // the stack is cleared, instead of stacking a new one. It receives pages "0".
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pages", "0");
                    startActivity(intent);
                    // Posted on the default bus right after MainActivity is started.
                    EventBus.getDefault().post(new CinemaCartEvent());
                }
            }
        });
    }

    /**
     * 优惠码兑换优惠券
     */
    private void exchangeCoupon(String couponCode) {
        showProgress();
        HttpConnect.post("https://api.cinema.example/Api/Coupon/exGroupCoupon", mSpUtils, mContext)
                .addParams("coupon_code", couponCode)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK isOK) {
                        // A failed exchange shows the server message. Only a success reloads the
                        // list.
                        if (isOK.is_ok) {
                            ToastUtils.showShortToast(getActivity(), "兑换成功");
                            loadDiscountList();
                        } else {
                            ToastUtils.showShortToast(getActivity(), "MSG:" + isOK.message);
                        }
                        // Closes progress after either outcome of a response. onError calls only
                        // connectError.
                        closeProgress();
                    }
                });
    }

    /**
     * 优惠卷列表
     */
    private void loadDiscountList() {
        showProgress();
        // Unlike the expired list, this request sends no status, only the user id and a page size
        // of 100.
        HttpConnect.post("https://api.cinema.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("size", "100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount discount) {
                        // Code 46005 is handled before isSuccess. It empties the shared list and
                        // shows the no-coupon layout, so coupons from an earlier load disappear.
                        if (discount.code == 46005) {
                            closeProgress();
                            discountInfoList.clear();
                            discountAdapter.notifyDataSetChanged();
                            noCouponLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Any other reply that isSuccess rejects leaves the current list
                        // unchanged.
                        if (isSuccess(discount)) {
                            showDiscount(discount.list);
                        }
                        closeProgress();
                    }
                });
    }

    private void showDiscount(List<DiscountInfo> list) {
        // An empty or null list only reveals the no-coupon layout. The previous entries stay in
        // discountInfoList and on screen.
        if (list == null || list.size() == 0) {
            noCouponLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden again here, so a later non-empty load replaces the empty state.
        noCouponLayout.setVisibility(View.GONE);
        discountInfoList.clear();
        discountInfoList.addAll(list == null ? new ArrayList<DiscountInfo>() : list);
        discountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires result code 4 from request 1, and expects the result intent to carry the
        // scanned text under "result".
        if (requestCode == 1 && resultCode == 4) {
            String result = data.getStringExtra("result");
            exDiscount(result);
        }
    }


    /**
     * 优惠券核销
     *
     * @param couponId 优惠券id
     */
    private void loadVerification(String couponId) {
        showProgress();
        HttpConnect.post("https://api.cinema.example/Api/Coupon/couponVerification", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("coupon_id", couponId)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK isOK) {
                        // The list reloads only when isSuccess accepts the reply and is_ok is also
                        // true.
                        if (isSuccess(isOK)) {
                            if (isOK.is_ok) {
                                loadDiscountList();
                            }
                        }
                    }
                });
    }

    public void exDiscount(final String result) {
        // A new view, holder and dialog are inflated on each scan, replacing those from the last
        // one.
        mRedPacketDialogView = View.inflate(mContext, R.layout.dialog_red_packet, null);
        mRedPacketViewHolder = new RedPacketViewHolder(mContext, mRedPacketDialogView);
        mRedPacketDialog = new RedPacketDialog(mContext, mRedPacketDialogView, R.style.dialog);
        // Not cancelable. In this fragment it closes only through dismiss, called by the close
        // button or by an unhandled error code in loadQRCodeCoupon.
        mRedPacketDialog.setCancelable(false);

        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                // Closing resets the dialog and reloads the list, so a coupon claimed while the
                // dialog was open shows up.
                dismiss();
                loadDiscountList();
            }

            @Override
            public void onOpenClick() {
                RedPacket redPacket = null;
                // Empty text or text that is not valid JSON leaves redPacket null. Bad JSON also
                // shows an invalid-QR-code toast. loadQRCodeCoupon then returns without a request.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        redPacket = new Gson().fromJson(result, RedPacket.class);
                    } catch (JsonParseException e) {
                        ToastUtils.showShortToast(mContext, "无效的二维码");
                    }
                }
                loadQRCodeCoupon(redPacket);
            }
        });

        mRedPacketDialog.show();
    }

    /**
     * 二维码领取优惠券
     *
     * @param redPacket 扫描来的对象
     */
    private void loadQRCodeCoupon(RedPacket redPacket) {
        // 扫描结果为空时没有可领取的优惠券
        if (redPacket == null) {
            // Also reached when the scanned text failed to parse, so the dialog stays as it was.
            return;
        }
        showProgress();
        HttpConnect.post("https://api.cinema.example/Api/Coupon/qrcode_coupon", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("cinema", redPacket.cinema + "")
                .addParams("status", redPacket.status + "")
                .addParams("qrCode", redPacket.qrCode + "")
                .build()
                .execute(new DCallback<DiscountBirth>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(DiscountBirth discountBirth) {
                        if (isSuccess(discountBirth)) {
                            // A success with a null couponSet leaves the dialog unchanged.
                            if (discountBirth.couponSet != null) {
                                showGift(discountBirth.couponSet);
                            }
                        } else {
                            // For code 90015 the server message is shown inside the dialog and the
                            // open button is hidden, leaving the dialog up. Any other failure code
                            // toasts the message and closes the dialog.
                            if (discountBirth.code == 90015) {
                                mRedPacketViewHolder.setMsg(discountBirth.message);
                                mRedPacketViewHolder.setmIvOpenVisible(View.GONE);
                            } else if (discountBirth.code == 90015) {
                                mRedPacketViewHolder.setMsg(discountBirth.message);
                                mRedPacketViewHolder.setmIvOpenVisible(View.GONE);
                            } else {
                                //其他错误
                                ToastUtils.showShortToast(mContext, discountBirth.message);
                                dismiss();
                            }
                        }
                        // Runs after both the success path and the failure path.
                        closeProgress();
                    }
                });

    }

    private void showGift(List<DiscountInfo> giftList) {
        // Joins each gift's remark with line breaks and no trailing one. For remarks A and B the
        // message is A, a line break, then B. An empty or null list leaves the dialog untouched.
        StringBuffer buffer = new StringBuffer();
        if (giftList != null && !giftList.isEmpty()) {
            for (int i = 0; i < giftList.size(); i++) {
                buffer.append(giftList.get(i).remark);
                if (i < giftList.size() - 1) {
                    buffer.append("\n");
                }
            }
            mRedPacketViewHolder.setMsg(buffer.toString());
            // Hidden once the gifts are shown, so the open button cannot be pressed again for this
            // dialog.
            mRedPacketViewHolder.setmIvOpenVisible(View.GONE);
        }
    }

    public void dismiss() {
        // Puts the holder back to its initial prompt and open button before the dialog is closed.
        mRedPacketViewHolder.setMsg("点击领取优惠券");
        mRedPacketViewHolder.setmIvOpenVisible(View.VISIBLE);
        mRedPacketDialog.dismiss();
    }

    /**
     * No presenter result is used here. Each request in this fragment handles its reply in its own
     * callback.
     */
    @Override
    public void onSuccess(Object o) {
    }

}
