/*
 * Lists the user's cinema comments inside MyCommentActivity, fetching them page by page from a
 * comment-list endpoint and feeding them to a MyCommentAdapter. onCreateView binds the views and
 * calls init, which shares the adapter and backing list with the activity, starts the first load,
 * and registers a touch listener and the pull-to-refresh callbacks. Pull-down and pull-up set a
 * flag, reset or advance page, and call loadCinemaComment. Its callback routes the result to
 * showCinemaComment or refreshOrLoadFail, which read the flags to decide whether to replace,
 * append or roll back, and then clear them. Any active delete mode in the activity is left before
 * each refresh or load.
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

public class CinemaCommentFragment extends BaseFragment {

    /**
     * Set by the pull-to-refresh callbacks and cleared when the request finishes. Both are false
     * on the first load, so showCinemaComment fills the list only in its initialisation branch
     * then.
     */
    boolean isPullDown, isPullUp;

    PullableListView mLvComment;
    PullToRefreshLayout mPtrl;

    public MyCommentAdapter mCinemaCommentAdapter;
    List<MyCommentList.Comment> cinames;
    MyCommentActivity.MyOnTouchListener onTouchListener;

    MyCommentActivity mActivity;
    CallBackValue callBackValue;
    /**
     * Both start at 0. A size of 0 makes loadCinemaComment send 10, which is also the page length
     * that onLoadMore compares against.
     */
    int page, size;
    /**
     * True until the first response and reset to true on pull-down, so an empty first page shows
     * the no-comments toast rather than the no-more one.
     */
    boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Both casts throw ClassCastException unless the hosting context is a MyCommentActivity
        // that also implements CallBackValue.
        mActivity = (MyCommentActivity) mContext;
        callBackValue = (CallBackValue) mContext;
        cinames = new ArrayList<>();
        // This adapter is only handed to the activity; it is not set on the list view, which gets
        // its adapter in showCinemaComment once data arrives.
        mCinemaCommentAdapter = new MyCommentAdapter(mContext, cinames);
        mCinemaCommentAdapter.setRelateFilm(false);
        mCinemaCommentAdapter.setCinemaComment(true);
        //将数据传递给Activity
        callBackValue.setAdapterInFragment(mCinemaCommentAdapter, cinames, 0);
        showProgress();
        // page and size are still 0 here, so the first request asks for page 0 with 10 items.
        loadCinemaComment(page, size);
        onTouchListener = new MyCommentActivity.MyOnTouchListener() {
            float x1 = 0, y1 = 0;
            float x2, y2;

            @Override
            public boolean onTouch(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = ev.getX();
                        y1 = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x2 = ev.getX();
                        y2 = ev.getY();
                        // A move counts as horizontal when horizontal travel is at least half the
                        // vertical. With dx 20 and dy 30, 20 >= 15, so pulling is disabled; with
                        // dx 10 and dy 30, 10 < 15, so it is enabled. The listener returns false
                        // in every case.
                        if (Math.abs(x2 - x1) >= Math.abs(y2 - y1) / 2) {
                            //水平滑动
                            mLvComment.setCanPullDown(false);
                            mLvComment.setCanPullUp(false);
                        } else {//竖直滑动
                            mLvComment.setCanPullDown(true);
                            mLvComment.setCanPullUp(true);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        ((MyCommentActivity) mContext).registerMyOnTouchListener(onTouchListener);
        mPtrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Leaving delete mode first stops the adapter's selection state from applying to a
                // list that is about to be replaced.
                cleanStatusInDeleting();
                isFirst = true;
                page = 0;
                size = 0;
                isPullDown = true;
                loadCinemaComment(page, size);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                cleanStatusInDeleting();
                isPullUp = true;
                // With fewer than one page of 10 items (for example 7), page 0 is fetched again,
                // and showCinemaComment replaces rather than appends because page is 0.
                if (cinames.size() < 10) {
                    //不足一页时重新加载第一页
                    page = 0;
                    size = 0;
                    loadCinemaComment(page, size);
                } else {
                    // page is advanced before the request and is stepped back if the request fails.
                    loadCinemaComment(++page, size);
                }
            }
        });
    }

    private void loadCinemaComment(int page, int size) {
        // The parameters shadow the fields, so defaulting size here sends 10 while the size field
        // stays 0.
        if (size == 0) {
            size = 10;
        }
        HttpConnect.post("https://api.example/Api/Comment/myCinemaCommentList", mSpUtils, mContext, page + "", size + "")
                .build()
                .execute(new DCallback<MyCommentList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The callback can arrive after the view is destroyed and unbound;
                        // returning early avoids touching view fields that are then null.
                        if (getView() == null) {
                            return;
                        }
                        connectError();
                        refreshOrLoadFail();
                    }

                    @Override
                    public void onResponse(MyCommentList response) {
                        if (getView() == null) {
                            return;
                        }
                        //没有数据
                        if (response.code == 46005) {
                            if (isFirst) {
                                ToastUtils.showShortToast(mContext, "你还没有影院评论信息！");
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
                            showCinemaComment(response.list);
                        } else {
                            refreshOrLoadFail();
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 显示数据
     *
     * @param list
     */
    private void showCinemaComment(List<MyCommentList.Comment> list) {
        //初始化
        if (cinames.size() < 1) {
            // When the backing list is empty, a copy of the response becomes the new list, and a
            // new adapter is built, attached to the list view and shared with the activity again,
            // because the earlier references have been replaced.
            cinames = new ArrayList<>(list);
            mCinemaCommentAdapter = new MyCommentAdapter(mContext, cinames);
            mCinemaCommentAdapter.setRelateFilm(false);
            mCinemaCommentAdapter.setCinemaComment(true);
            mLvComment.setAdapter(mCinemaCommentAdapter);
            callBackValue.setAdapterInFragment(mCinemaCommentAdapter, cinames, 0);
        }
        //刷新
        if (isPullDown) {
            cinames.clear();
            cinames.addAll(list);
            mCinemaCommentAdapter.notifyDataSetChanged();
            refreshSuccess();
        } else if (isPullUp) {//加载更多
            // An empty pull-up page counts as failure, so refreshOrLoadFail clears the flag and
            // steps page back.
            if (list.size() < 1) {
                ToastUtils.showShortToast(mContext, "没有更多了哦");
                refreshOrLoadFail();
                return;
            }
            //不足一页时用重新加载的第一页替换
            if (page == 0) {
                cinames.clear();
            }
            cinames.addAll(list);
            mCinemaCommentAdapter.notifyDataSetChanged();
            loadMoreSuccess();
        }
    }

    /**
     * 退出删除状态
     */
    private void cleanStatusInDeleting() {
        // isDeleting and isCkeckedAll live on the activity; resetting them here keeps the
        // activity's delete UI in step with the adapter.
        if (mActivity.isDeleting) {
            mCinemaCommentAdapter.cleanStatus();
            mCinemaCommentAdapter.setDeleting(false);
            mActivity.hideDelete();
            if (mActivity.isCkeckedAll) {
                mActivity.isCkeckedAll = false;
            }
            mActivity.isDeleting = false;
        }
    }

    /**
     * 刷新或加载失败
     */
    private void refreshOrLoadFail() {
        // A failed refresh uses refreshFinish(1) and a failed pull-up uses loadmoreFinish(1),
        // whereas the success paths pass 0.
        if (isPullDown) {
            isPullDown = false;
            mPtrl.refreshFinish(1);
        }
        if (isPullUp) {
            isPullUp = false;
            // Undoes the ++page from onLoadMore. A failed request for page 2 leaves page at 1, so
            // the next pull-up asks for page 2 again, and page 0 is never made negative.
            if (page > 0) {
                --page;
            }
            mPtrl.loadmoreFinish(1);
        }
    }

    /**
     * 刷新成功
     */
    private void refreshSuccess() {
        mPtrl.refreshFinish(0);
        isPullDown = false;
    }

    /**
     * 加载完成
     */
    private void loadMoreSuccess() {
        mPtrl.loadmoreFinish(0);
        isPullUp = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MyCommentActivity)mContext).unregisterMyOnTouchListener(onTouchListener);
        callBackValue = null;
        ButterKnife.unbind(this);
    }
}
