/*
 * Hosts one detail screen chosen by the integer pageId extra of the launching Intent: an order,
 * bill, ticket or goods detail fragment. init reads the Intent, opens a single fragment
 * transaction and wires the top menu. initPage then builds the fragment and passes it ids and
 * flags from the same Intent, and initFragment sets the title and commits the transaction.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragmentActivity;
import cn.com.dravolio.chinesecinema.ui.fragment.BillDetailFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.GoodsDetailFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.OrderDetailFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.TicketDetailFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class MyDetailActivity extends BaseFragmentActivity {
    @Bind(R.id.tm_order_or_bill)
    TopMenu mTmOrderOrBill;
    FragmentManager fragmentManager;
    /**
     * Begun once in init and committed in initFragment; a transaction can be committed only once,
     * so each activity instance shows one fragment.
     */
    FragmentTransaction transaction;
    Activity mActivity;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mActivity = this;
        intent = getIntent();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        mTmOrderOrBill.setLeftIcon(R.mipmap.left);
        // The listener is set on the whole TopMenu view rather than on its left icon, so a click
        // anywhere on the menu finishes the activity.
        mTmOrderOrBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // A missing pageId gives -1, which matches no case, so no fragment is shown and the title
        // stays unset.
        initPage(intent.getIntExtra("pageId", -1));
    }

    private void initPage(int pageId) {
        switch (pageId) {
            case 1001:
                OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                // orderId is null if the extra is absent, and isFilmTicket defaults to false.
                orderDetailFragment.setOrderId(intent.getStringExtra("orderId"));
                orderDetailFragment.setFilmTicket(intent.getBooleanExtra("isFilmTicket", false));
                initFragment(mActivity.getString(R.string.order_detail), orderDetailFragment);
                break;
            case 1002:
                BillDetailFragment billDetailFragment = new BillDetailFragment();
                billDetailFragment.setBillId(intent.getStringExtra("billId"));
                initFragment(mActivity.getString(R.string.bill_detail), billDetailFragment);
                break;
            case 1003:
                TicketDetailFragment ticketDetailFragment = new TicketDetailFragment();
                ticketDetailFragment.setOrderId(intent.getStringExtra("orderId"));
                ticketDetailFragment.setFilmTicket(intent.getBooleanExtra("isFilmTicket", false));
                // Ticket and goods details reuse the order-detail title.
                initFragment(mActivity.getString(R.string.order_detail), ticketDetailFragment);
                break;
            case 1004:
                GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
                goodsDetailFragment.setOrderId(intent.getStringExtra("orderId"));
                goodsDetailFragment.setFilmTicket(intent.getBooleanExtra("isFilmTicket", false));
                initFragment(mActivity.getString(R.string.order_detail), goodsDetailFragment);
                break;
        }
    }

    private void initFragment(String title, Fragment fragment) {
        mTmOrderOrBill.setTitle(title);
        // Replaces whatever is in the container with the chosen fragment; commit schedules the
        // change rather than running it at once.
        transaction.replace(R.id.fl_container_order_or_bill, fragment);
        transaction.commit();
    }
}
