/*
 * Loads one bill by id and fills a detail screen whose layout changes with the bill's kind.
 * onCreateView binds the views, then posts billId to the bill-detail endpoint. On success
 * showBillDetail sets the signed amount, picks a show method from operate_type, and formats
 * created_time as a date and a time. setBillId must be called before the view is created, and
 * views are unbound in onDestroyView.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.BillList;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.Date;

import okhttp3.Call;

public class BillDetailFragment extends BaseFragment {

    CircleImageView mCivBillDetail;
    TextView mTvBillDetailMoney;
    TextView mTvBillDetailName;
    TextView mTvFilmOrGoodsName;
    TextView mTvBillDetailCinemaName;
    TextView mTvBillDetailExpenseDate;
    TextView mTvBillDetailExpenseTime;
    TextView mTvBillDetailCinema;
    LinearLayout mLlBillCinema;
    TextView mTvBillOriginalPrice;
    LinearLayout mLlBillOriginalPrice;
    TextView mTvBillFactorage;
    LinearLayout mLlBillFactorage;
    TextView mTvBillDetailExpense;
    /**
     * Sent as the id parameter as soon as the view is created. Set it with setBillId before the
     * fragment is shown.
     */
    private String billId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_detail, container, false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        loadBillDetail();
    }

    void loadBillDetail() {
        showProgress();
        HttpConnect.post("https://api.example/Api/User/billDetail", mSpUtils, mContext,"0","10")
                .addParams("id", billId)
                .build()
                .execute(new DCallback<BillList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(BillList response) {
                        if (isSuccess(response)) {
                            showBillDetail(response.detail);
                        }
                        // Progress is closed after either outcome of isSuccess. When the request
                        // fails, connectError runs instead.
                        closeProgress();
                    }
                });
    }

    void showBillDetail(BillList.BillDetail detail) {
        // Type "1" is shown as money going out with a minus sign, and any other type gets a plus.
        // For example, type "1" with balance "25.00" shows "-25.00".
        if ("1".equals(detail.type)) {
            mTvBillDetailMoney.setText("-" + detail.balance);
        } else {
            mTvBillDetailMoney.setText("+" + detail.balance);
        }
        // Kinds "1", "2" and "3" are film, goods and recharge. Every other value gets the refund
        // icon, then "4", "5" and "6" pick ticket refund, goods refund and factorage. Any other
        // value keeps only the icon and the layout's own texts.
        if ("1".equals(detail.operate_type)) {
            showFilmBill(detail);
        } else if ("2".equals(detail.operate_type)) {
            showGoodsBill(detail);
        } else if ("3".equals(detail.operate_type)) {
            showReChargeBill(detail);
        } else {
            mCivBillDetail.setImageResource(R.mipmap.bill_refund_ticket);
            if ("4".equals(detail.operate_type))
                showRefundTicketBill(detail);
            if ("5".equals(detail.operate_type))
                showRefundGoodsBill(detail);
            if ("6".equals(detail.operate_type))
                showFactorageBill(detail);
        }
        // created_time is in seconds
        Date date = new Date(Long.parseLong(detail.created_time)*1000);
        mTvBillDetailExpenseDate.setText(DateFormatUtil.getDateStr(date));
        mTvBillDetailExpenseTime.setText(DateFormatUtil.getHHMm(date));
    }

    void showFilmBill(BillList.BillDetail detail) {
        mCivBillDetail.setImageResource(R.mipmap.bill_film_ticket);
        mTvBillDetailName.setText("影片:");
        mTvFilmOrGoodsName.setText(detail.name);
        // Film and goods bills show the cinema row. Recharge and factorage bills leave it as the
        // layout set it.
        mLlBillCinema.setVisibility(View.VISIBLE);
        mTvBillDetailCinema.setText("影院：");
        mTvBillDetailCinemaName.setText(detail.cinema_name);
        mTvBillDetailExpense.setText("消费时间：");
    }

    void showGoodsBill(BillList.BillDetail detail) {
        mCivBillDetail.setImageResource(R.mipmap.bill_set_meal);
        mTvBillDetailName.setText("商品:");
        mTvFilmOrGoodsName.setText(detail.name );
        mLlBillCinema.setVisibility(View.VISIBLE);
        mTvBillDetailCinema.setText("影院：");
        mTvBillDetailCinemaName.setText(detail.cinema_name );
        mTvBillDetailExpense.setText("消费时间：");
    }

    void showReChargeBill(BillList.BillDetail detail) {
        mCivBillDetail.setImageResource(R.mipmap.bill_recharge);
        mTvBillDetailName.setText("付款方式:");
        // Balance type "1" shows Alipay and "2" shows WeChat; any other value, including null,
        // shows account balance.
        String payType = "1".equals(detail.balance_type) ? "支付宝" : ("2".equals(detail.balance_type) ? "微信" : "账户余额");
        mTvFilmOrGoodsName.setText(payType);
        mTvBillDetailExpense.setText("消费时间：");
    }

    void showRefundTicketBill(BillList.BillDetail detail) {
        // The pairs are swapped compared with film bills: the first row holds the cinema and the
        // second holds the film.
        mTvBillDetailName.setText("影院：");
        mTvFilmOrGoodsName.setText(detail.cinema_name );
        mLlBillCinema.setVisibility(View.VISIBLE);
        mTvBillDetailCinema.setText("影片：");
        mTvBillDetailCinemaName.setText(detail.name);

        // Both amounts are prefixed with the yuan sign. For example, original_price "40" becomes
        // "¥40".
        mLlBillOriginalPrice.setVisibility(View.VISIBLE);
        mTvBillOriginalPrice.setText("¥" + detail.original_price );

        mLlBillFactorage.setVisibility(View.VISIBLE);
        mTvBillFactorage.setText("¥" + detail.poundage);
        mTvBillDetailExpense.setText("操作时间：");
    }

    void showRefundGoodsBill(BillList.BillDetail detail) {
        // Same layout as a ticket refund, but the second label reads goods instead of film.
        mTvBillDetailName.setText("影院：");
        mTvFilmOrGoodsName.setText(detail.cinema_name);
        mLlBillCinema.setVisibility(View.VISIBLE);
        mTvBillDetailCinema.setText("商品：");
        mTvBillDetailCinemaName.setText(detail.name );

        mLlBillOriginalPrice.setVisibility(View.VISIBLE);
        mTvBillOriginalPrice.setText("¥" + detail.original_price );

        mLlBillFactorage.setVisibility(View.VISIBLE);
        mTvBillFactorage.setText("¥" + detail.poundage );
        mTvBillDetailExpense.setText("消费时间：");
    }

    void showFactorageBill(BillList.BillDetail detail) {
        mTvBillDetailName.setText("付款方式：");
        // The server's remark is shown under the payment-method label.
        mTvFilmOrGoodsName.setText(detail.remark);
        mTvBillDetailExpense.setText("操作时间：");
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field so that no destroyed view is kept through them.
        ButterKnife.unbind(this);
    }
}
