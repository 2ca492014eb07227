/*
 * Lists the user's bills and lets them delete a selection. loadBill posts to the bill endpoint
 * and, on success, keeps the returned list in bills and wraps it in a BillAdapter. The top menu's
 * right text toggles a manage mode that shows the delete bar and tells the adapter to show
 * selection. In that mode, the select-all button flips every item's selection, and the delete
 * button gathers the selected bills into delBills and posts their ids. On success those bills are
 * removed from bills and manage mode ends. isDeleting and isSelectedAll are the flags the
 * listeners share and the delete response resets.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.BillList;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.BillAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的账单
 *
 */
public class MyBillActivity extends BaseActivity {
    TopMenu mTmBill;
    ListView mLvBill;
    public Button mBtnSelectedBill;
    public Button mBtnDeleteBill;
    LinearLayout mLlDeleteBill;
    List<BillList.Bill> bills;
    /**
     * Holds the bills sent in the current delete request, so onResponse can remove those same
     * objects from bills once the server confirms.
     */
    List<BillList.Bill> delBills;
    private BillAdapter billAdapter;
    /**
     * isDeleting matches whether the delete bar is shown. isSelectedAll decides whether the next
     * select-all tap clears or selects every item.
     */
    boolean isDeleting;
    public boolean isSelectedAll;
    /**
     * Reused by deleteBill as a scratch slot for each item being added to delBills.
     */
    BillList.Bill bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTmBill.setLeftIcon(R.mipmap.left);
        mTmBill.setTitle(mContext.getResources().getString(R.string.bill));
        mTmBill.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTmBill.setRightText("管理");
        mTmBill.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No adapter exists until loadBill gets a reply, so earlier taps do nothing. The
                // error and no-bills paths both create an empty adapter, so the toggle works after
                // them too.
                if (billAdapter == null) {
                    return;
                }
                // Once an adapter exists, each tap toggles manage mode, and the right text then
                // names the action the next tap will take.
                isDeleting = !isDeleting;
                setDeleteStatu(isDeleting);
                if (isDeleting) {
                    mTmBill.setRightText("取消");
                } else {
                    mTmBill.setRightText("管理");
                }
            }
        });
        // The request is asynchronous, so the button listeners below are attached before any bills
        // arrive.
        loadBill();

        mBtnSelectedBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSelectedAll flips after the branch, so it records the state just applied. With
                // 3 bills, a first tap checks all and the delete button reads 删除(3); a second tap
                // clears them and restores the plain label and colour.
                if (isSelectedAll) {
                    billAdapter.cleanStatus();
                    mBtnSelectedBill.setText(mContext.getResources().getString(R.string.check_all));
                    mBtnDeleteBill.setText(R.string.delete);
                    mBtnDeleteBill.setTextColor(mContext.getResources().getColor(R.color.textcolor_88));
                } else {
                    billAdapter.checkAll();
                    mBtnSelectedBill.setText(mContext.getResources().getString(R.string.cancel_ckeck_all));
                    mBtnDeleteBill.setText("删除(" + billAdapter.getCount() + ")");
                    mBtnDeleteBill.setTextColor(mContext.getResources().getColor(R.color.total_price));
                }
                isSelectedAll = !isSelectedAll;
            }
        });

        mBtnDeleteBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBill();
            }
        });
    }

    /**
     * Picks how to collect ids by selection count. Zero shows a toast and sends nothing, and one
     * uses getSelectedItem. More than one walks the adapter's status map and comma-joins the ids
     * of entries marked true, so bills with ids 7 and 9 give a string such as "7,9".
     */
    void deleteBill() {
        int selectedCount = billAdapter.getSelectedCount();
        String[] deleteId = null;
        // delBills is replaced only when something is selected, so an empty selection leaves the
        // previous list untouched.
        if (selectedCount != 0) {
            delBills = new ArrayList<>();
        }
        if (selectedCount == 0) {
            ToastUtils.showShortToast(mContext, "请选择要删除的账单");
        } else if (selectedCount == 1) {
            bill = (BillList.Bill) billAdapter.getSelectedItem();
            delBills.add(bill);
            delBill(bill.id);
        } else {
            // The array is sized from getSelectedCount, which must equal the number of true
            // entries in status for every slot to be filled.
            deleteId = new String[selectedCount];
            Map<Integer, Boolean> status = billAdapter.status;
            int i = 0;
            for (Integer index : status.keySet()) {
                if (status.get(index)) {
                    bill = (BillList.Bill) billAdapter.getItem(index);
                    delBills.add(bill);
                    deleteId[i] = bill.id;
                    i++;
                }
            }
            delBill(TextUtils.join(",", deleteId));
        }
    }

    /**
     * Sends ids as bill_id, either one id or a comma-joined list.
     */
    void delBill(String ids) {
        showProgress();
        HttpConnect.post("https://platform.example/Api/user/deleteBills", mSpUtils, mContext)
                .addParams("bill_id", ids)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        if (isSuccess(response)) {
                            // List.remove matches each entry of delBills against bills with
                            // equals, removing the objects collected in deleteBill.
                            for (BillList.Bill b : delBills) {
                                bills.remove(b);
                            }
                            // Resetting both flags and hiding the bar makes the next manage and
                            // select-all taps start from an unselected, hidden state.
                            isDeleting = false;
                            isSelectedAll = false;
                            setDeleteStatu(isDeleting);
                        }
                        closeProgress();
                    }
                });
    }

    void loadBill() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/User/myBill", mSpUtils, mContext)
                .build()
                .execute(new DCallback<BillList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        billAdapter = new BillAdapter(MyBillActivity.this, new ArrayList<BillList.Bill>());
                    }

                    @Override
                    public void onResponse(BillList response) {
                        // This code is checked before isSuccess and handled as having no bills. It
                        // shows a toast, builds an empty adapter so the manage toggle has one, and
                        // closes the progress before returning.
                        if (response.code == 46005) {
                            ToastUtils.showShortToast(mContext, "你还没有账单信息！");
                            billAdapter = new BillAdapter(MyBillActivity.this, new ArrayList<BillList.Bill>());
                            closeProgress();
                            return;
                        }
                        if (isSuccess(response)) {
                            // Keeps the response list in bills, the same reference handed to the
                            // adapter in showBillList.
                            bills = response.list;
                            showBillList(bills);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Each call builds a new adapter over the given list and sets it on the ListView.
     */
    void showBillList(List<BillList.Bill> bills) {
        billAdapter = new BillAdapter(MyBillActivity.this, bills);
        mLvBill.setAdapter(billAdapter);
        mLvBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    /**
     * Shows or hides the bottom delete bar and passes the same flag to the adapter. billAdapter
     * must already be set, which the manage toggle checks before calling.
     */
    void setDeleteStatu(boolean delete) {
        if (delete) {
            mLlDeleteBill.setVisibility(View.VISIBLE);
        } else {
            mLlDeleteBill.setVisibility(View.GONE);
        }
        billAdapter.setDeleting(delete);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the five view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
