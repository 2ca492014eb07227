/*
 * Shows a goods order: a row of stage markers, text fields for the order, and a list of the
 * ordered goods. initView sets up the top bar and a RecyclerView whose adapter is built over
 * presenter.goodsList. initData then uses a NewOrderGoodsInfo passed in the intent under "result",
 * or if there is none, fetches one by the "orderId" extra. Both paths end in showGoodsOrderDetail,
 * which colours the stages reached, fills the text and appends to the shared list, so the adapter
 * must exist before it runs.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.NewOrderGoodsInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.OrderProgressPresenter;
import cn.com.dravolio.chinesecinema.ui.adapters.OrderGoodsAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

public class OrderProgressActivity extends MvpActivity<OrderProgressPresenter>{

    // Views are bound by OrderProgressActivity$$ViewBinder
    TopMenu topMenu;

    RecyclerView recycle;

    TextView sequenceId;
    TextView order_time;
    TextView order_cinema;
    TextView order_id;
    TextView getfood;
    TextView remark;

    /**
     * Stage markers in the order xd, sj, pc, pcwc, each with an icon and a label, and from sj on a
     * line leading to it.
     */
    ImageView xdIv;
    TextView xdTv;
    TextView sjLine;
    ImageView sjIv;
    TextView sjTv;
    TextView pcLine;
    ImageView pcIv;
    TextView pcTv;
    TextView pcwcLine;
    ImageView pcwcIv;
    TextView pcwcTv;

    /**
     * Built in initRecycle; showGoodsOrderDetail must not run before it exists.
     */
    private OrderGoodsAdapter adapter;

    /**
     * Left empty; replies are handled by the DCallback instances below instead.
     */
    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void initView() {
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setTitle("订单进程");
        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRecycle();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_progress;
    }

    @Override
    public void initData() {
        // A missing extra casts to null and sends control to the network path.
        NewOrderGoodsInfo info = (NewOrderGoodsInfo) getIntent().getSerializableExtra("result");

        if (info==null) {
            loadGoodsOrderDetail();
        } else {
            showGoodsOrderDetail(info);
        }
    }

    @Override
    protected OrderProgressPresenter initPresener() {
        return new OrderProgressPresenter();
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter is built over presenter.goodsList, and showGoodsOrderDetail later adds to
        // that same list and calls notifyDataSetChanged instead of making a new adapter.
        adapter = new OrderGoodsAdapter(R.layout.item_new_order_goods , presenter.goodsList);
        recycle.setAdapter(adapter);
    }

    /**
     * Sends the "orderId" extra as orderform_id with group_id "1". onResponse closes the progress
     * indicator whether or not isSuccess accepts the reply, and only an accepted reply updates the
     * screen.
     */
    private void loadGoodsOrderDetail() {
        String orderid = getIntent().getStringExtra("orderId");
        showProgress();
        HttpConnect.post("https://api.cinema.example/Api/Order/getGoodsOrderDetail", mSpUtils, mContext)
                .addParams("orderform_id", orderid)
                .addParams("group_id", "1")
                .build().execute(new DCallback<NewOrderGoodsInfo>(){
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(NewOrderGoodsInfo o) {
                if (isSuccess(o)) {
                    showGoodsOrderDetail(o);
                }
                closeProgress();
            }
        });
    }

    /**
     * Same request and reply handling as above, but keyed by ticket_flag and adding cinema_id from
     * HttpConnect.
     */
    private void loadGoodsOrderDetail(String orderid) {
        showProgress();
        HttpConnect.post("https://api.cinema.example/Api/Order/getGoodsOrderDetail", mSpUtils, mContext)
                .addParams("ticket_flag", orderid)
                .addParams("group_id", "1")
                .addParams("cinema_id", HttpConnect.cinema_id)
                .build().execute(new DCallback<NewOrderGoodsInfo>(){
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(NewOrderGoodsInfo o) {
                if (isSuccess(o)) {
                    showGoodsOrderDetail(o);
                }
                closeProgress();
            }
        });
    }

    /**
     * Statuses "1" to "4" light one to four stages, each including all earlier ones: for "3", xd,
     * sj and pc get the red drawables and #E20000 text, along with the lines into sj and pc, while
     * pcwc keeps its layout look. Any other value leaves every stage as laid out, yet the text and
     * goods are still filled. deliveryStatus must not be null, because equals is called on it.
     */
    private void showGoodsOrderDetail(NewOrderGoodsInfo info) {
        if (info.deliveryStatus.equals("1")) {
            xdIv.setBackgroundResource(R.drawable.xd_red);
            xdTv.setTextColor(Color.parseColor("#E20000"));
        } else if (info.deliveryStatus.equals("2")) {
            xdIv.setBackgroundResource(R.drawable.xd_red);
            xdTv.setTextColor(Color.parseColor("#E20000"));

            sjLine.setBackgroundResource(R.drawable.line_stroke_red);
            sjIv.setBackgroundResource(R.drawable.sj_red);
            sjTv.setTextColor(Color.parseColor("#E20000"));
        } else if (info.deliveryStatus.equals("3")) {
            xdIv.setBackgroundResource(R.drawable.xd_red);
            xdTv.setTextColor(Color.parseColor("#E20000"));

            sjLine.setBackgroundResource(R.drawable.line_stroke_red);
            sjIv.setBackgroundResource(R.drawable.sj_red);
            sjTv.setTextColor(Color.parseColor("#E20000"));

            pcLine.setBackgroundResource(R.drawable.line_stroke_red);
            pcIv.setBackgroundResource(R.drawable.pc_red);
            pcTv.setTextColor(Color.parseColor("#E20000"));
        } else if (info.deliveryStatus.equals("4")) {
            xdIv.setBackgroundResource(R.drawable.xd_red);
            xdTv.setTextColor(Color.parseColor("#E20000"));

            sjLine.setBackgroundResource(R.drawable.line_stroke_red);
            sjIv.setBackgroundResource(R.drawable.sj_red);
            sjTv.setTextColor(Color.parseColor("#E20000"));

            pcLine.setBackgroundResource(R.drawable.line_stroke_red);
            pcIv.setBackgroundResource(R.drawable.pc_red);
            pcTv.setTextColor(Color.parseColor("#E20000"));

            pcwcLine.setBackgroundResource(R.drawable.line_stroke_red);
            pcwcIv.setBackgroundResource(R.drawable.pcwc_red);
            pcwcTv.setTextColor(Color.parseColor("#E20000"));
        }

        order_time.setText(info.order_time);
        order_cinema.setText(info.cinema_name);
        order_id.setText(info.order_sn);
        sequenceId.setText(info.sequenceId);
        getfood.setText(info.pick_status);
        remark.setText(info.remark);

        // Appends rather than replaces, so the list keeps any earlier entries plus info.goods.
        presenter.goodsList.addAll(info.goods);
        adapter.notifyDataSetChanged();

    }
}
