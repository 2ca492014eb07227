/*
 * Lists goods that await a comment, with pull-to-refresh and load-more paging. Every load goes
 * through loadAppraiseList, whose callback passes the data and the current flag to
 * initCommentData; that method replaces or appends to appraises and advances page, and
 * finishiRefreshLayouts stops the matching animation. The refresh, load-more and activity-result
 * entry points set page and flag before each request. A result code of 107 from
 * CommentGoodsActivity reloads the first page.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.info.CommentGoodsInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.activity.CommentGoodsActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.GoodsCommentAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentGoodsFragment extends BaseFragment implements OnViewClickListener {


    RecyclerView mRvComments;
    SmartRefreshLayout refreshLayout;


    private GoodsCommentAdapter adapter;
    /**
     * The adapter is built over this same object, so it is only changed in place and never
     * reassigned.
     */
    List<CommentGoodsInfo.Comment> appraises = new ArrayList<>();

    int page = 0;
    int size = 10;
    /**
     * flag is read when the response arrives, not when the request is sent.
     */
    int flag = 9; //0是刷新,1是加载,9是无操作

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_comments, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableFooterTranslationContent(true);
        loadAppraiseList(page,size);
        initRecycle();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The 12000 ms delay closes the footer animation if no response ends it sooner; flag 1
        // then makes the response append rather than replace.
        refreshlayout.finishLoadMore(12000);
        flag = 1;
        loadingData(page,size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(12000);
        // Refresh starts over at page 0 with flag 0, so the response clears appraises before
        // adding.
        page = 0;
        flag = 0;
        loadingData(page,size);
    }

    public void loadingData(int page, int size){
        loadAppraiseList(page,size);
    }

    /**
     * 处理卖品评论数据
     */
    private void initCommentData(List<CommentGoodsInfo.Comment> comments,int sign) {
        if(comments != null ){
            // Worked example: with page 1 and flag 1, an empty list stops the footer in the
            // no-more-data state and leaves page at 1; a list of 10 is appended and page becomes
            // 2.
            if (sign == 1) { //加载更多的时候
                if(comments.size() <= 0){
                    finishiRefreshLayouts(sign,"没有更多数据了...");
                    return;
                }
            }else{
                // Flags 0 and 9 replace the whole list, so a refresh or reload shows only the
                // newest page, even if it is empty.
                appraises.clear();
            }
            finishiRefreshLayouts(sign,null);
            appraises.addAll(comments);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    //关闭刷新动画
    public void finishiRefreshLayouts(int sign,String length){
        // Null after onDestroyView, so late responses do nothing here; flag 9 matches neither
        // branch and leaves the animations alone.
        if(refreshLayout!=null){
            if (sign == 0) {
                refreshLayout.finishRefresh();
            } else if (sign == 1) {
                refreshLayout.finishLoadMore();
                // Any non-null message marks the footer as having no more data; the error and
                // non-zero-code paths pass one too.
                if(length !=null){ //有提示信息，说明没有更多数据了
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
    private void initRecycle(){

        adapter = new GoodsCommentAdapter(mContext,appraises,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvComments.setLayoutManager(linearLayoutManager);
        mRvComments.setHasFixedSize(true);
        mRvComments.setAdapter(adapter);
        mRvComments.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));

    }
    @Override
    public void onViewClick(View view, int positon){

        Intent intent = new Intent();
        intent.setClass(getContext(),CommentGoodsActivity.class);
        intent.putExtra("goods_info",appraises.get(positon));
        startActivityForResult(intent,1);

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    void loadAppraiseList(int page, int size){
        showProgress();
        int s = size;
        if(size==0){
            s = 10;
        }

        HttpConnect.post("https://platform.cinema.example/Api/Comment/goodWaitCommentsList",mSpUtils,mContext,page+"",s+"")
                .build()
                .execute(new DCallback<CommentGoodsInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        finishiRefreshLayouts(flag,"没有更多数据了...");
                    }


                    @Override
                    public void onResponse(CommentGoodsInfo info) {
                        closeProgress();
                        // A null data list ends the current animation as no more data, while an
                        // empty list goes to initCommentData, which clears appraises for flags 0
                        // and 9.
                        if(info.code==0){
                            if (info.getData()!=null){
                                initCommentData(info.getData(),flag);
                            }else{
                                finishiRefreshLayouts(flag,"没有更多数据了...");
                            }
                        }else{
                            finishiRefreshLayouts(flag,"没有更多数据了...");
                        }
                    }
                });
    }

    //评论成功刷新数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)     //发表评论或者回复成功后，刷新页面
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 107 is checked, not requestCode; flag 9 and page 0 make the reload
        // replace the list.
        if(resultCode==107)
        {
            page = 0;
            flag = 9;
            String stringExtra = data.getStringExtra("msg");
            // Both branches reload page 0; they differ only in the toast, which shows the returned
            // msg extra when it is non-empty.
            if(stringExtra == null || stringExtra.length() == 0) {
                ToastUtils.showShortToast(mContext,"评论成功");
                loadAppraiseList(0,0);
            }else{
                ToastUtils.showShortToast(mContext,stringExtra);
                loadAppraiseList(0,0);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
