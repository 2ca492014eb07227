/*
 * Shows one sale item passed in the intent under "goods_info", followed by a paged list of its
 * comments fetched from the server. onCreate binds the views and reads the item. It then sets up
 * the RecyclerView over the shared comments list, requests the first page and fills the header.
 * Pull-to-refresh and load-more both call comment with the current page. flag records which
 * gesture started the request, so the callback closes the matching indicator.
 * initCommentDetailData then either replaces or appends the list and advances page.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Comment;
import cn.com.dravolio.chinesecinema.bean.CommentBeant;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.CommentAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentDetailActivity extends BaseActivity {
    /**
     * Handed to CommentAdapter in initRecycle and changed in place, followed by
     * notifyDataSetChanged, so the list shows what this holds.
     */
    List<Comment>comments = new ArrayList<>();
    TopMenu mTmTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    CommentAdapter adapter;

    ImageView mIvSetMeal;
    ImageView vipIv;
    TextView mTvSetMeal;
    TextView mTvSetMealPrice;
    TextView mTvSetMealDiscount;
    TextView mTvSetMealDetail;
    /**
     * Zero-based page to request next; advanced in initCommentDetailData after each accepted
     * result and reset to 0 by onRefresh.
     */
    int page=0;
    int size = 10;
    /**
     * 0 means refresh and 1 means load-more. The initial 9 matches neither, so the first load
     * clears the list but closes no indicator.
     */
    int flag = 9;
    Goods.GoodsInfo info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        // Everything after this relies on this extra being a Goods.GoodsInfo; its images, name,
        // detail, price and id are read without checks.
        info= (Goods.GoodsInfo) this.getIntent().getSerializableExtra("goods_info");
        // The adapter has to exist before the response to the request below reaches
        // initCommentDetailData.
        initRecycle();
        comment(page,size);
        initView();
    }
    private void initView(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableFooterTranslationContent(true);
        vipIv.setVisibility(View.GONE);
        mTmTitle.setTitle("卖品评论");
        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The same host prefix plus info.images builds the thumbnail URL and the full-size URL
        // passed to ImageSeeActivity.
        GlideUtil.getInstance().ImageLoad(mContext,"https://oss.cinema-app.example"+info.images,0,mIvSetMeal,200,140);
        mIvSetMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageSeeActivity.class);
                intent.putExtra("url", "https://oss.cinema-app.example"+info.images);
                mContext.startActivity(intent);
            }
        });
        mTvSetMeal.setText(info.name);
        mTvSetMealDiscount.setText("");
        mTvSetMealDetail.setText(info.detail);
        mTvSetMealDetail.setVisibility(View.VISIBLE);
        // Rounds half-up to two decimals: a price of 12.125 shows as 12.13, and 8 shows as 8.00.
        mTvSetMealPrice.setText(""+(new BigDecimal(info.price)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Schedules the footer to close after 12000 ms in case no response finishes it sooner.
        refreshLayout.finishLoadMore(12000);
        flag=1;
        // page was already advanced by the last accepted result, so this asks for the following
        // page.
        comment(page,size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page and setting flag to 0 makes the response replace the list instead of
        // appending to it.
        page=0;
        flag=0;
        comment(page,size);
    }

    /**
     * A null list changes nothing and closes no indicator. Otherwise a refresh or first load
     * clears and refills the list, and a load-more appends to it. Example: a refresh returning 10
     * items leaves page 1. A load-more returning 10 gives page 2. A load-more returning 0 marks no
     * more data and leaves page at 2.
     */
    private void initCommentDetailData(List<Comment> list, int type) {
        if (list != null) {
            if (type == 1) {
                if (list.size() <= 0) {
                    finishiRefreshLayouts(type, "没有更多数据了...");
                    // The early return keeps page unchanged, so a later load-more asks for the
                    // same page again.
                    return ;
                }
            } else {
                comments.clear();
            }
            // msg is null here, so a load-more result with data closes the footer without
            // switching it to its no-more-data state.
            finishiRefreshLayouts(type, null);
            comments.addAll(list);
            adapter.notifyDataSetChanged();
            page++;
        }
    }
    private void initRecycle(){
        adapter = new CommentAdapter(mContext,comments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * Posts page and size as strings with goods_id. The callback reads flag when it runs, not when
     * the request was made.
     */
    public void comment(int page,int size){
        HttpConnect.post("https://platform.cinema-app.example/Api/Comment/goodsCommentList",mSpUtils,mContext,""+page,""+size)
                .addParams("goods_id",info.id)
                .build().execute(new DCallback<CommentBeant>(){
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                // On a network error the load-more footer is also switched to its no-more-data
                // state.
                finishiRefreshLayouts(flag, "没有更多数据了...");
            }

            @Override
            public void onResponse(CommentBeant response) {
                closeProgress();
                // Only code 0 is treated as success; any other code closes the indicator as if no
                // data were left.
                if(response.code==0) {
                    initCommentDetailData(response.getList(),flag);
                }else{
                    finishiRefreshLayouts(flag, "没有更多数据了...");
                }
            }
        });
    }
    /**
     * Type 0 closes the refresh header, and type 1 closes the load-more footer. A non-null msg
     * also switches the footer to no-more-data; the text itself is not shown. Any other type, such
     * as the initial 9, does nothing.
     */
    public void finishiRefreshLayouts(int type, String msg) {
        if (refreshLayout != null) {
            if (type == 0) {
                refreshLayout.finishRefresh();
            } else if (type == 1) {
                refreshLayout.finishLoadMore();
                if (msg != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
