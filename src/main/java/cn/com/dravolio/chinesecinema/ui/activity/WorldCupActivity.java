/*
 * Runs a voting activity over matches. It fetches the activity from the guessing_activity
 * endpoint, splits its matches into upcoming, today's and finished buckets, and shows one bucket
 * plus totals in a RecyclerView. The list field backs the adapter: changeData refills the buckets,
 * and changeList rebuilds list as header, tab row, chosen bucket, a separator row and total rows.
 * A click on the tab row switches the bucket. A click on a match asks for confirmation, then
 * select posts the vote and reloads with the current status, as pull-to-refresh does.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.ActivitysInfo;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.bean.WorldCup;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.WorldCupAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WorldCupActivity extends BaseActivity implements WorldCupAdapter.ItemClickListener {

    RecyclerView mRecyclerView;
    ImageView activityMain;
    WorldCupAdapter adapter;
    /**
     * The same instance is handed to the adapter, so changes here appear after
     * notifyDataSetChanged.
     */
    List<ActivitysInfo> list = new ArrayList<>();
    /**
     * Buckets filled by changeData; changeList copies one of them into list.
     */
    List<ActivitysInfo> coming = new ArrayList<>();
    List<ActivitysInfo> start = new ArrayList<>();
    List<ActivitysInfo> ending = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    LinearLayoutManager linearLayoutManager;
    WorldCup worldCup;
    /**
     * Bucket in view: 0 upcoming, 1 today, 2 finished. Reused by refresh and after a vote.
     */
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_cup);
        ButterKnife.bind(this);
        initView();
        initRecycle();
        // The first load shows today's matches, status 1.
        loadingData(1);
    }

    private void initView() {
        // Load more is switched off below, so only pull-to-refresh reaches the activity's
        // onRefresh override.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Bound by the ViewBinder to the left menu icon.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; the network callbacks check refreshLayout for null to skip work
        // after this.
        ButterKnife.unbind(this);
    }

    private void initRecycle() {
        adapter = new WorldCupAdapter(this, list);
        adapter.setItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    public void changeData(final WorldCup worldCup, int status) {
        list.clear();
        coming.clear();
        start.clear();
        ending.clear();
        this.worldCup = worldCup;
        final long now = System.currentTimeMillis();
        final long todayEnd = DateUtil.todayForEnd(6 * 60 * 60, now);
        // sort matches into upcoming, today's and finished ones
        for (WorldCup.WorldCupInfo info : worldCup.list) {
            // A match after todayEnd is upcoming. Otherwise DateUtil.sameTime with now decides
            // between today's and finished. The last ActivitysInfo argument, 1 to 3, records the
            // bucket.
            if (info.start_time > todayEnd) {
                coming.add(new ActivitysInfo(3, info, 1));
            } else {
                if (DateUtil.sameTime(now, info.start_time)) {
                    start.add(new ActivitysInfo(3, info, 2));
                } else {
                    ending.add(new ActivitysInfo(3, info, 3));
                }
            }
        }
        changeList(status);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requires worldCup to be set by changeData. With status 1, two matches today and three
     * totals, list becomes header, tab row, two matches, separator, three totals: seven rows.
     * Since list holds exactly two rows before the bucket is copied, adding at i + 2 appends in
     * order. A status outside 0 to 2 shows no matches.
     */
    public void changeList(int status) {
        this.status = status;
        list.clear();
        ActivitysInfo activityInfo = new ActivitysInfo(1, worldCup.activity);
        list.add(activityInfo);
        list.add(new ActivitysInfo(2));
        switch (status) {

            case 0:
                int c = coming.size();
                for (int i = 0; i < c; i++) {
                    list.add(i + 2, coming.get(i));
                }
                break;
            case 1:
                int s = start.size();
                for (int i = 0; i < s; i++) {
                    list.add(i + 2, start.get(i));
                }
                break;
            case 2:
                int e = ending.size();
                for (int i = 0; i < e; i++) {
                    list.add(i + 2, ending.get(i));
                }
                break;
        }
        list.add(new ActivitysInfo(4));
        for (WorldCup.Total total : worldCup.total) {
            list.add(new ActivitysInfo(5, total));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Updates vote_type on the first match in the status bucket whose id equals id, and stops
     * there. An unknown id or status changes nothing. The adapter is not notified.
     */
    public void changeType(long id, int status, int type_vote) {
        switch (status) {

            case 0:
                int c = coming.size();
                for (int i = 0; i < c; i++) {
                    if (id == coming.get(i).worldCupInfo.id) {
                        coming.get(i).worldCupInfo.vote_type = type_vote;
                        return;
                    }
                }
                break;
            case 1:
                int s = start.size();
                for (int i = 0; i < s; i++) {
                    if (id == start.get(i).worldCupInfo.id) {
                        start.get(i).worldCupInfo.vote_type = type_vote;
                        return;
                    }
                }
                break;
            case 2:
                int e = ending.size();
                for (int i = 0; i < e; i++) {
                    if (id == ending.get(i).worldCupInfo.id) {
                        ending.get(i).worldCupInfo.vote_type = type_vote;
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position, final int result) {

        switch (list.get(position).type) {

            case 2:
                changeList(result);
                break;
            case 3:
                // The message shows the cost from worldCup.activity.integral and the chosen side;
                // cancel only closes the dialog.
                new CautionDialog(this)
                        .build()
                        .setTitle(getResources().getString(R.string.app_tip))
                        .setMessage("确定扣除" + worldCup.activity.integral + "T币为" + (result == 1 ? list.get(position).worldCupInfo.name1 : list.get(position).worldCupInfo.name2) + "投一票")
                        .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                        .setLeftBtnOnClickListener(mContext.getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setRightBtnOnClickListener(mContext.getResources().getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads list at confirm time, so position must still point to the
                                // same match.
                                select(list.get(position).worldCupInfo.id, result, position);
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
        }
    }

    /**
     * status is passed through to changeData, so a reload keeps the bucket in view.
     */
    public void loadingData(final int status) {
        showProgress();
        HttpConnect.post("https://api.cinema.example/Api/Activity/guessing_activity", mSpUtils, mContext)
                .addParams("type", "2")
                .build()
                .execute(new DCallback<WorldCup>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(WorldCup worldCup) {
                        // Views are unbound once the page is destroyed.
                        if (refreshLayout == null) {
                            return;
                        }
                        if (isSuccess(worldCup)) {
                            // The background path from the reply is appended to the static host.
                            GlideUtil.getInstance().ImageLoadNoDef(mContext, "https://static.cinema.example" + worldCup.activity.background, 0, activityMain);
                            changeData(worldCup, status);
                        } else {
                            // The dialog has only a right button, which closes the activity, and
                            // it cannot be dismissed by touching outside.
                            new CautionDialog(WorldCupActivity.this)
                                    .build()
                                    .setTitle("本影院暂未开通此活动，敬请期待！")
                                    .goneBtnLeft()
                                    .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    })
                                    .setCanceledOnTouchOutside(false)
                                    .show();
                        }
                        // Ends the pull-to-refresh spinner for both success and failure replies.
                        refreshLayout.finishRefresh();
                        closeProgress();
                    }
                });
    }


    public void select(long id, final int ranks, final int position) {
        // Sends the match id and chosen side. The server message is toasted either way, and on
        // success the data is reloaded with the current status so votes and totals refresh, unless
        // the views are already unbound.
        HttpConnect.post("https://api.cinema.example/Api/Activity/guessing_vote", mSpUtils, mContext)
                .addParams("id", String.valueOf(id))
                .addParams("ranks", String.valueOf(ranks))
                .build()
                .execute(new DCallback<Result>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Result result) {
                        ToastUtils.showShortToast(mContext, result.message);
                        if (isSuccess(result) && refreshLayout != null) {
                            loadingData(status);
                        }
                    }
                });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load more is disabled in initView, so this only defers to the base class.
        super.onLoadMore(refreshLayout);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Stops the spinner within 12000 ms even if no reply arrives; a reply ends it sooner
        // through finishRefresh in loadingData.
        refreshLayout.finishRefresh(12000);
        loadingData(status);
    }

}
