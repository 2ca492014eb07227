/*
 * Shows the user's film-linked comments in a pull-to-refresh list, ten per request. init builds
 * the adapter, shares it and its backing list with the host activity, starts the first load and
 * wires the touch and refresh handlers. Every request goes through loadFilmComment, whose
 * callbacks route into showFilmComment or refreshOrLoadFail. The isPullDown and isPullUp flags
 * record which gesture started the pending request and are cleared when it ends, while page holds
 * the last page requested.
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
 * 我的电影评论（关联电影）
 */

public class MyFilmCommentFragment extends BaseFragment{

    PullableListView mLvComment;
    PullToRefreshLayout mPtrl;

    public MyCommentAdapter mFilmCommentAdapter;
    /**
     * isFirst chooses the empty-result toast: it is true until the first answer, and pull-down
     * refresh sets it again.
     */
    boolean isFirst = true;
    boolean isPullUp;
    boolean isPullDown;
    MyCommentActivity mActivity;
    /**
     * Both start at 0, and loadFilmComment turns a size of 0 into 10, so the first load asks for
     * page 0 with 10 items.
     */
    int page, size;
    List<MyCommentList.Comment> films;
    MyCommentActivity.MyOnTouchListener onTouchListener;

    CallBackValue callBackValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Both casts throw ClassCastException unless the host is a MyCommentActivity that also
        // implements CallBackValue.
        mActivity = (MyCommentActivity) mContext;
        callBackValue = (CallBackValue) mContext;

        films = new ArrayList<>();

        mFilmCommentAdapter = new MyCommentAdapter(mContext, films);
        mFilmCommentAdapter.setRelateFilm(true);
        mFilmCommentAdapter.setFilmCommentDetail(false);
        callBackValue.setAdapterInFragment(mFilmCommentAdapter, films, 1);

        loadFilmComment(page, size);

        // 横向滑动时禁止列表的上下拉
        onTouchListener = new MyCommentActivity.MyOnTouchListener() {
            float x, y;
            float lastX = 0;
            float lastY = 0;

            @Override
            public boolean onTouch(MotionEvent ev) {
                switch (ev.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        lastX = ev.getX();
                        lastY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = ev.getX();
                        y = ev.getY();
                        // Pulls are allowed only when the move is mostly vertical, meaning the
                        // horizontal distance is below half the vertical one. For example, dx 30
                        // and dy 100 give 30 < 50, so pulls stay on; dx 60 and dy 100 turn them
                        // off.
                        if (Math.abs(x - lastX) < Math.abs(y - lastY) / 2) {
                            mLvComment.setCanPullDown(true);
                            mLvComment.setCanPullUp(true);
                        } else {
                            mLvComment.setCanPullDown(false);
                            mLvComment.setCanPullUp(false);

                        }
                        break;
                }
                return false;
            }
        };

        ((MyCommentActivity)mContext).registerMyOnTouchListener(onTouchListener);

        mPtrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                cleanStatusInDeleting();

                // Refresh restarts at page 0 and resets isFirst, so an empty result shows the
                // no-comments toast again.
                isFirst = true;
                page = 0;
                size = 0;
                isPullDown = true;
                loadFilmComment(page, size);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                cleanStatusInDeleting();

                isPullUp = true;

                // Fewer than 10 loaded items means page 0 was not full, so page 0 is fetched again
                // rather than page 1, and showFilmComment then replaces the rows instead of
                // appending them.
                if (films.size() < 10) {
                    page = 0;
                    size = 0;
                    loadFilmComment(page, size);
                } else {
                    // The field is pre-incremented, and onError steps it back if the request fails.
                    loadFilmComment(++page, size);
                }
            }
        });
    }


    //获取电影评论列表
    private void loadFilmComment(int page, int size) {
        // Only the parameter changes here; the size field stays as it is.
        if (size == 0) {
            size = 10;
        }

        HttpConnect.post("https://api.example/Api/Comment/myMovieCommentList", mSpUtils, mContext,"" + page, "" + size)
                .build().execute(new DCallback<MyCommentList>() {
            @Override
            public void onError(Call call, Exception e) {
                // After onDestroyView, getView() is null and the bound views have been unbound, so
                // a late answer changes nothing.
                if (getView() == null) {
                    return;
                }
                // Here page is the captured argument, not the field. For example, if load-more
                // asked for page 3 and failed, the field goes back to 2 and the next attempt asks
                // for page 3 again.
                if (isPullUp && page > 0) {
                    MyFilmCommentFragment.this.page = page - 1;
                }
                refreshOrLoadFail();

            }

            @Override
            public void onResponse(MyCommentList response) {
                if (getView() == null) {
                    return;
                }
                // Code 46005 is treated as an empty result: the first answer toasts that there are
                // no comments, later ones that there are no more, and the pending gesture is
                // finished as failed.
                if (response.code == 46005) {
                    if (isFirst) {
                        ToastUtils.showShortToast(mContext, "你还没有电影评论信息！");

                        isFirst = false;
                    } else {
                        ToastUtils.showShortToast(mContext, "没有更多了额！");
                    }

                    refreshOrLoadFail();

                    closeProgress();
                } else {
                    isFirst = false;
                    if (isSuccess(response)) {
                        showFilmComment(response.list);
                    } else {
                        refreshOrLoadFail();
                    }

                    closeProgress();
                }
            }
        });
    }

    //显示电影评论
    private void showFilmComment(List<MyCommentList.Comment> list) {
        // If the list is empty, a new list and adapter are built from the response and handed to
        // both the ListView and the activity. On the first load neither flag is set, so this block
        // alone fills the list.
        if (films.size() < 1) {
            films = new ArrayList<>(list);
            mFilmCommentAdapter = new MyCommentAdapter(mContext, films);
            mFilmCommentAdapter.setRelateFilm(true);
            mFilmCommentAdapter.setFilmCommentDetail(false);
            mLvComment.setAdapter(mFilmCommentAdapter);
            callBackValue.setAdapterInFragment(mFilmCommentAdapter, films, 1);
        }

        // The list is refilled in place, so the adapter and the activity keep holding the same
        // list object.
        if (isPullDown) {
            films.clear();
            films.addAll(list);
            mFilmCommentAdapter.notifyDataSetChanged();
            refreshSuccess();
        } else if (isPullUp) {
            if (list.size() < 1) {
                ToastUtils.showShortToast(mContext, "没有更多了哦");
                refreshOrLoadFail();
                return;
            }

            // Page 0 means page 0 was reloaded, so the old items are dropped to avoid
            // showing them twice.
            if (page == 0) {
                films.clear();
            }

            films.addAll(list);
            mFilmCommentAdapter.notifyDataSetChanged();
            loadMoreSuccess();
        }
    }

    /**
     * This does anything only in delete mode: it clears the adapter's selections and deleting
     * flag, calls hideDelete, and resets the activity's check-all and deleting flags before the
     * rows change.
     */
    private void cleanStatusInDeleting() {
        if (mActivity.isDeleting) {
            mFilmCommentAdapter.cleanStatus();
            mFilmCommentAdapter.setDeleting(false);
            mActivity.hideDelete();
            if (mActivity.isCkeckedAll) {
                mActivity.isCkeckedAll = false;
            }
            mActivity.isDeleting = false;
        }
    }

    /**
     * Finishes the pending gesture with status 1 and clears its flag; the success helpers below
     * pass 0 instead. If neither flag is set, as on the first load, the layout is left alone.
     */
    private void refreshOrLoadFail() {
        if (isPullDown) {
            isPullDown = false;
            mPtrl.refreshFinish(1);
        }

        if (isPullUp) {
            isPullUp = false;
            mPtrl.loadmoreFinish(1);
        }
    }

    private void refreshSuccess(){
        mPtrl.refreshFinish(0);
        isPullDown = false;
    }

    private void loadMoreSuccess(){
        mPtrl.loadmoreFinish(0);
        isPullUp = false;
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls mLvComment and mPtrl, which is why both network callbacks check
        // getView() first.
        super.onDestroyView();
        ((MyCommentActivity)mContext).unregisterMyOnTouchListener(onTouchListener);
        callBackValue = null;
        ButterKnife.unbind(this);
    }
}
