/*
 * Lists the films still waiting for the user's review. The first page is requested when the view
 * is created. A successful response builds or refills the list adapter, and one known failure code
 * shows a toast. A receiver for comment-success broadcasts removes the reviewed film from the
 * shared list so it disappears from the screen.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.AppraiseComment;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.AppraiseAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AppraiseFragment extends BaseFragment {

    ListView mLvAppraise;
    /**
     * Null until the first successful response. The receiver reads and edits it, so loading and
     * removal share it.
     */
    List<AppraiseComment.Appraise> appraises;
    private AppraiseAdapter appraiseAdapter;
    Receiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appraise, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        loadAppraiseList(0, 0);
        registerReceiver();
    }

    void registerReceiver() {
        // The receiver lives until onDestroy, but onCreateView can run again on the same instance,
        // so this guard stops a second receiver from being registered.
        if (receiver != null) {
            return;
        }
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter("chinesecinema.intent.action.FILM_COMMENT_SUCCESS");
        mContext.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, to match the guarded
        // once-per-instance registration.
        mContext.unregisterReceiver(receiver);
    }

    void loadAppraiseList(final int page, final int pageSize) {
        showProgress();
        // A pageSize of 0 means the default of 10, so init's call loadAppraiseList(0, 0) asks for
        // page 0 with 10 items.
        int pSize = pageSize == 0 ? 10 : pageSize;
        HttpConnect.post("https://api.cinema.example/Api/Comment/waitingCommentsList", mSpUtils, mContext, "" + page, "" + pSize)
            .build()
            .execute(new DCallback<AppraiseComment>() {
                @Override
                public void onError(Call call, Exception e) {
                    connectError();
                }

                @Override
                public void onResponse(AppraiseComment appraiseComment) {
                    if (isSuccess(appraiseComment)) {
                        showAppraiseList(appraiseComment.cinema_name, appraiseComment.data);
                    } else if(appraiseComment.code == 46005){
                        ToastUtils.showShortToast(mContext,"你还没有待评价信息！");
                    }
                    closeProgress();
                }
            });
    }

    void showAppraiseList(String cinemaName, List<AppraiseComment.Appraise> appraises) {
        // Once a non-empty list exists and the list view has an adapter, its contents are replaced
        // in place so the current adapter sees the change. Otherwise a new adapter is built over a
        // copy.
        if (this.appraises != null && this.appraises.size() > 0 && mLvAppraise.getAdapter() != null) {
            this.appraises.clear();
            this.appraises.addAll(appraises);
            appraiseAdapter.notifyDataSetChanged();
        } else {
            // Copied so that a later clear and addAll here, or a removal in the receiver, never
            // touches the caller's list.
            this.appraises = new ArrayList<>(appraises);
            appraiseAdapter = new AppraiseAdapter(mContext, this.appraises);
            appraiseAdapter.setCinemaName(cinemaName);
            mLvAppraise.setAdapter(appraiseAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String movieId = intent.getStringExtra("movieId");
            if (appraises == null) {
                return;
            }
            for (AppraiseComment.Appraise appraise : appraises) {
                // Removes the first film whose movie_id equals the broadcast movieId. The loop
                // breaks right after a successful removal, because changing the list further
                // during the for-each would throw ConcurrentModificationException.
                if (appraise.movie_id.equals( movieId)) {
                    boolean remove = appraises.remove(appraise);
                    if (remove) {
                        appraiseAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }
    }

}
