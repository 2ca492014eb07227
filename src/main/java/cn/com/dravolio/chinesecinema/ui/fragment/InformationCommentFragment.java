/*
 * Lists the user's comments on news items with pull-to-refresh and paged load-more, and shares its
 * adapter and data with the host MyCommentActivity. init builds an empty list and adapter, hands
 * both to the activity through CallBackValue with tag 2, requests the first page and wires the
 * touch and refresh listeners. loadInformationComment posts the page and size and routes the reply
 * to showInformationComment or refreshOrLoadFail, while refreshSuccess and loadMoreSuccess end a
 * successful gesture. isPullDown and isPullUp mark the pending gesture, and onDestroyView sets
 * callBackValue to null so that late replies return early.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.MyCommentList;
import cn.com.dravolio.chinesecinema.listener.CallBackValue;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.MyCommentActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MyCommentAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.PullableListView;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯评论
 */

public class InformationCommentFragment extends BaseFragment {
    PullableListView mLvComment;
    PullToRefreshLayout mPtrl;

    /**
     * The host activity, whose delete-mode flags are read and reset in cleanStatusInDeleting.
     */
    MyCommentActivity mActivity;

    public MyCommentAdapter mInformationCommentAdapter;
    List<MyCommentList.Comment> news;

    boolean isPullDown;
    boolean isPullUp;
    /**
     * Chooses the toast a 46005 reply shows. It is true for the first load and after a refresh,
     * and it is cleared by every reply that reaches onResponse.
     */
    boolean isFirst = true;
    int page;
    int size;

    /**
     * The same object as mContext. onDestroyView sets it to null, and both callbacks check it so
     * replies that arrive after the view is gone do nothing.
     */
    CallBackValue callBackValue;

    MyCommentActivity.MyOnTouchListener onTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mActivity = (MyCommentActivity) mContext;
        callBackValue = (CallBackValue) mContext;
        news = new ArrayList<>();

        mInformationCommentAdapter = new MyCommentAdapter(mContext, news);
        mInformationCommentAdapter.setRelateFilm(false);
        mInformationCommentAdapter.setCinemaComment(false);
        // The activity receives the empty list and its adapter before any data arrives, so it
        // holds references from the start.
        callBackValue.setAdapterInFragment(mInformationCommentAdapter, news, 2);

        // Both fields are still 0 here, so this asks for page 0 with the default size of 10. No
        // gesture flag is set, so a successful reply only builds the list.
        loadInformationComment(page, size);

        // Block pulling while the finger moves mostly horizontally
        onTouchListener = new MyCommentActivity.MyOnTouchListener() {
            float x;
            float y;
            float lastX = 0;
            float lastY = 0;

            @Override
            public boolean onTouch(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = ev.getX();
                        lastY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = ev.getX();
                        y = ev.getY();
                        // Blocks both pull directions when horizontal travel from the ACTION_DOWN
                        // point is at least half the vertical travel. For example, dx 12 and dy 20
                        // give 12 >= 10 and block pulling.
                        if (Math.abs(x - lastX) >= (Math.abs(y - lastY)) / 2) {
                            mLvComment.setCanPullDown(false);
                            mLvComment.setCanPullUp(false);
                        } else {
                            mLvComment.setCanPullDown(true);
                            mLvComment.setCanPullUp(true);
                        }
                        break;
                }
                return false;
            }
        };
        ((MyCommentActivity) mContext).registerMyOnTouchListener(onTouchListener);

        mPtrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Delete mode is ended before every refresh and every load-more.
                cleanStatusInDeleting();
                isFirst = true;
                page = 0;
                size = 0;
                isPullDown = true;
                loadInformationComment(page, size);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                cleanStatusInDeleting();
                isPullUp = true;
                // With fewer than 10 comments loaded, load-more rereads page 0 instead of the next
                // page. For example, with 7 rows page stays 0, and showInformationComment then
                // clears and refills the list because page is 0.
                if (news.size() < 10) {
                    page = 0;
                    size = 0;
                    loadInformationComment(page, size);
                } else {
                    ++page;
                    loadInformationComment(page, size);
                }
            }
        });
    }

    private void loadInformationComment(int page, int size) {
        // The size parameter shadows the field, and 0 becomes 10.
        size = (0 == size) ? 10 : size;
        HttpConnect.post("https://api.cinema.example/Api/Comment/myNewsCommentList", mSpUtils, mContext,
                (page + ""), (size + "")).build().
                execute(new DCallback<MyCommentList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (callBackValue == null) {
                            return;
                        }
                        refreshOrLoadFail();
                    }

                    @Override
                    public void onResponse(MyCommentList response) {
                        if (callBackValue == null) {
                            return;
                        }
                        // 46005: no (more) comments
                        if (response.code == 46005) {
                            // On the first load or after a refresh, the toast says there are no
                            // news comments yet. Later loads say there are no more.
                            if (isFirst) {
                                ToastUtils.showShortToast(mContext, "你还没有资讯评论信息！");
                                isFirst = false;
                            } else {
                                ToastUtils.showShortToast(mContext, "没有更多了额！");
                            }
                            refreshOrLoadFail();
                            closeProgress();
                            return;
                        }

                        isFirst = false;
                        if (isSuccess(response)) {
                            showInformationComment(response.list);
                        } else {
                            refreshOrLoadFail();
                        }
                        closeProgress();
                    }
                });
    }

    private void showInformationComment(List<MyCommentList.Comment> list) {
        // An empty list is rebuilt from the reply with a new list and adapter. The activity is
        // then given the new pair, so it works on the same objects the screen shows.
        if (news.size() < 1) {
            news = new ArrayList<>(list);
            mInformationCommentAdapter = new MyCommentAdapter(mContext, news);
            mInformationCommentAdapter.setRelateFilm(false);
            mInformationCommentAdapter.setCinemaComment(false);
            mLvComment.setAdapter(mInformationCommentAdapter);
            callBackValue.setAdapterInFragment(mInformationCommentAdapter, news, 2);
        }

        if (isPullDown) {
            news.clear();
            news.addAll(list);
            mInformationCommentAdapter.notifyDataSetChanged();
            refreshSuccess();
        } else if (isPullUp) {
            // An empty page ends load-more as a failure, which also lowers page if it is above 0.
            if (list.size() < 1) {
                ToastUtils.showShortToast(mContext, "没有更多了哦");
                refreshOrLoadFail();
                return;
            }

            // During load-more, page 0 can only come from the fewer-than-10 branch of onLoadMore,
            // so the rows are replaced instead of appended.
            if (page == 0) {
                news.clear();
            }

            news.addAll(list);
            mInformationCommentAdapter.notifyDataSetChanged();
            loadMoreSuccess();
        }
    }

    /**
     * Acts only in delete mode. It calls the adapter's cleanStatus, turns delete mode off on both
     * adapter and activity, calls hideDelete and resets isCkeckedAll.
     */
    private void cleanStatusInDeleting() {
        if (mActivity.isDeleting) {
            mInformationCommentAdapter.cleanStatus();
            mInformationCommentAdapter.setDeleting(false);
            mActivity.hideDelete();
            if (mActivity.isCkeckedAll) {
                mActivity.isCkeckedAll = false;
            }
            mActivity.isDeleting = false;
        }
    }

    /**
     * Ends whichever gesture is pending with code 1, while the success paths pass 0. For load-more
     * it steps page back unless page is already 0, so page never goes negative.
     */
    private void refreshOrLoadFail() {
        if (isPullDown) {
            isPullDown = false;
            mPtrl.refreshFinish(1);
        }

        if (isPullUp) {
            isPullUp = false;
            if (page > 0) {
                --page;
            }
            mPtrl.loadmoreFinish(1);
        }
    }

    private void refreshSuccess() {
        mPtrl.refreshFinish(0);
        isPullDown = false;
    }

    private void loadMoreSuccess() {
        mPtrl.loadmoreFinish(0);
        isPullUp = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MyCommentActivity) mContext).unregisterMyOnTouchListener(onTouchListener);
        callBackValue = null;
        ButterKnife.unbind(this);
    }
}
