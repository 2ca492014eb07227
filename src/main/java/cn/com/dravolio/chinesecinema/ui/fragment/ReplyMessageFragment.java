/*
 * Shows the signed-in user's replies as a paged list with pull-to-refresh and load-more, and lets
 * the user mark a reply read, open its detail screen, or answer it. onCreateView binds the views
 * and builds the list and the reply popup, and onViewCreated starts the first page. Every page
 * goes through ReplyMessages, which appends rows to mDatas, the same list the adapter draws, so
 * onRefresh must empty that list before reloading. Tapping a row's reply control stores the row in
 * info. The popup's confirm then posts the answer to an endpoint chosen by that row's type.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.NewsReplyBean;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnRecycleItemListener;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.activity.ReplyDetailActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.ReplyMsgAdapter;
import cn.com.dravolio.chinesecinema.ui.popu.CommentPopu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReplyMessageFragment extends BaseFragment implements OnViewClickListener {

    RecyclerView mRvReply;
    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify call
     * before it shows on screen.
     */
    private List<NewsReplyBean.NewsReplyInfo> mDatas = new ArrayList<>();
    private View view;
    private ReplyMsgAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Highest page index whose load-more returned rows; load-more always asks for page + 1.
     */
    private int page = 0;
    private int size = 10;
    private CommentPopu commentPopu;
    /**
     * Row whose reply control was tapped last; the popup's confirm replies to it and does nothing
     * while it is null.
     */
    private NewsReplyBean.NewsReplyInfo info;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load asks for page 0, which leaves the page counter at 0. Rows kept from an
        // earlier view are shown as they are.
        if (mDatas.isEmpty()) {
            ReplyMessages(page);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_msg_reply, container, false);
        // Binding must come before initRecycle, which uses mRvReply and refreshLayout.
        ButterKnife.bind(this, view);
        initRecycle();
        commentPopu = new CommentPopu(mContext, true, new BasePopwindow.OnComplaint() {
            @Override
            public void onSure(View view, String message) {
                if (info != null) {
                    // reply_id is turned into a string for the request, and the popup closes only
                    // when a reply was actually sent.
                    newsCommentReply(message, info.getSid(), info.getReply_id() + "", info.getType());
                    commentPopu.dismiss();
                }
            }
        });
        return view;
    }

    /**
     * The page argument shadows the field: it only chooses which page to request, while the field
     * is advanced inside the callback.
     */
    public void ReplyMessages(final int page) {
        HttpConnect.post("https://platform.cinema.example/Api/Comment/toMyReplyList", mSpUtils, mContext, page + "", size + "").build()
                .execute(new DCallback<NewsReplyBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(NewsReplyBean bean) {
                        closeProgress();
                        // A failed or empty page adds nothing, so the list stays as it was and the
                        // page counter does not move.
                        if (bean.code == 0 && bean.getMessages() != null && bean.getMessages().size() > 0) {
                            mDatas.addAll(bean.getMessages());
                            adapter.notifyDataSetChanged();
                            // Only load-more requests (page above 0) advance the counter. Example:
                            // with the field at 0, load-more asks for 1; if rows come back the
                            // field becomes 1 and the next load-more asks for 2, but if none come
                            // back it stays 0 and page 1 is asked for again.
                            if(page>0){
                                ReplyMessageFragment.this.page++;
                            }
                        }
                        // Ends whichever gesture started this request, so the spinner stops
                        // whether the call came from a refresh or a load-more.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        } else if (refreshLayout.getState() == RefreshState.Loading) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Tells the server that message mid was read; the response is not used.
     */
    public void replyMsgHaveRead(long mid) {
        HttpConnect.post("https://platform.cinema.example/Api/Comment/replyMsgHaveRead", mSpUtils, mContext)
                .addParams("mid", mid + "")
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK isOK) {

                    }
                });
    }

    public void initRecycle() {
        // The fragment acts as both listeners, so pulls arrive in onRefresh and onLoadMore below.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ReplyMsgAdapter(mContext, mDatas);
        adapter.setOnViewClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvReply.setLayoutManager(manager);
        mRvReply.setAdapter(adapter);
        mRvReply.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View viewHolder, int position) {
                // Unread rows (status 0) are reported and switched to status 1 locally at once,
                // without waiting for the server, so a row is reported only on its first tap.
                if (mDatas.get(position).getStatus() == 0) {
                    replyMsgHaveRead(mDatas.get(position).getMid());
                    mDatas.get(position).setStatus(1);
                    adapter.notifyItemChanged(position);
                }
                // Every tap, read or not, opens the detail screen for the row's type and sid.
                Intent intent = new Intent();
                intent.setClass(mContext, ReplyDetailActivity.class);
                intent.putExtra("type", mDatas.get(position).getType());
                intent.putExtra("sid",mDatas.get(position).getSid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests the page after the last one that returned rows; ReplyMessages decides whether
        // page moves.
        ReplyMessages(page+1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resets the counter and empties the shared list first, because ReplyMessages appends
        // rather than replaces.
        this.page = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        ReplyMessages(page);
    }

    @Override
    public void onViewClick(View view, int position) {
        info = mDatas.get(position);
        // The popup is anchored to the fragment's root view at its bottom edge.
        commentPopu.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
        commentPopu.beforShow();
    }

    public void newsCommentReply(final String message, String id, String rid, int type) {
        String url = "";
        // Type 1 replies go to the movie comment endpoint, 2 to news and 3 to goods, matching the
        // row type passed in from the popup.
        switch (type) {
            case 1:
                url = "https://platform.cinema.example/Api/Comment/movieCommentReply";
                break;
            case 2:
                url = "https://platform.cinema.example/Api/Comment/newsCommentReply";
                break;
            case 3:
                url = "https://platform.cinema.example/Api/Comment/goodsCommentReply";
                break;
            default:
                break;
        }
        showProgress();
        // sid identifies the commented item and rid the reply being answered.
        HttpConnect.post(url, mSpUtils, mContext).addParams("sid", id)
                .addParams("rid", rid)
                .addParams("content", message)
                .build().execute(new DCallback<IsOK>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK isOK) {
                closeProgress();
                // The toast reports the server's is_ok flag as success or failure.
                if (isOK.is_ok) {
                    Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
