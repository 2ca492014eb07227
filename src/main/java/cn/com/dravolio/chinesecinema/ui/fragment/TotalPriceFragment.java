/*
 * Shows a paged ticket list with pull-to-refresh and load-more, plus a header row holding a date
 * selector and a live clock. onCreateView binds the views, requests page 0 and builds the
 * RecyclerView; the response callback feeds initFilmData, which replaces or appends to the shared
 * list, notifies the adapter, advances page and ends the running animation. Refresh resets page to
 * 0, while load-more requests the current page. A background TimeThread posts a message each
 * second to mHandler, which writes the time on that handler's thread; onDestroyView interrupts the
 * thread and unbinds the views.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.TicketList;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.EndLessOnScrollListener;
import cn.com.dravolio.chinesecinema.ui.adapter.TotalPriceRAdapters;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TotalPriceFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener {


    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;

    @Bind(R.id.total_price_head)
    LinearLayout invis;

    /**
     * Handed to the adapter by reference; every update mutates this same instance and then calls
     * notifyDataSetChanged, so it must not be reassigned.
     */
    List<TicketList.TicketInfo> list = new ArrayList<>();
    private TotalPriceRAdapters informationAdapter;

    LinearLayoutManager linearLayoutManager;

    TextView beforeday;
    TextView afterday;
    TextView currentdata;
    TextView currenttime;
    private TimeThread timeThread;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     *  获取系统时间并且显示UI操作
     */
    class TimeThread extends Thread {
        /**
         * Loops until interrupted, posting message 1 to mHandler once per second instead of
         * touching currenttime directly, so the view is updated on the handler's thread.
         */
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // interrupted when the view is destroyed
                    return;
                }
            } while (true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_total_price, container, false);
        ButterKnife.bind(this, rootView);
        // The request is asynchronous; its result reaches the list only through initFilmData.
        initDate(page);
        initRecycle();
        return rootView;
    }

    /**
     * Zero-based index of the next page to request; raised after each successful response except
     * an empty load-more, and reset to 0 by pull-to-refresh.
     */
    int page = 0;
    private void initDate(int page) {
        // Sends the page index and a page size of 10 as strings; mSpUtils and mContext are
        // inherited from BaseFragment.
        HttpConnect.post("https://api.ticketing.example/Api/Common/ticketList",
                mSpUtils, mContext, page + "", "10")
                .build()
                .execute(new DCallback<TicketList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Ends both refresh and load-more as failed, whichever one is running.
                        connectError();
                        finishRefreshLoading(false);
                    }

                    @Override
                    public void onResponse(TicketList ticketList) {
                        // A failed result ends the animations as failed and leaves the list
                        // unchanged.
                        if(isSuccess(ticketList)){
                            initFilmData(ticketList.list);
                        }else{
                            finishRefreshLoading(false);
                        }
                        closeProgress();
                    }
                });
    }


    private void initRecycle() {
        // The fragment itself handles both pull-to-refresh and load-more events.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableFooterTranslationContent(true);
        // The adapter shares list, so changes made in initFilmData show after
        // notifyDataSetChanged.
        informationAdapter = new TotalPriceRAdapters(mContext, list);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(informationAdapter);
        // recycle初始化分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Paging comes from the refresh layout's load-more callback, so only onRScrolled matters
        // here: when its which argument is 1 or more the invis bar is shown, otherwise it is
        // hidden.
        EndLessOnScrollListener mEndLessOnScrollListener = new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
            }

            @Override
            public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int which) {
                if (which >= 1) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }
            }

        };
        mRecyclerView.addOnScrollListener(mEndLessOnScrollListener);
        // Two headers are added in order, first the date and clock row, then the column header;
        // inflating against the RecyclerView with attach false gives them RecyclerView layout
        // params.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_total_price_number, mRecyclerView, false);
        initHead(header);
        setHeaderView(header);

        View totalpricehead = LayoutInflater.from(getActivity()).inflate(R.layout.header_total_price, mRecyclerView, false);
        // Forced visible inside the list; the fragment-level invis bar with the same id is toggled
        // separately by the scroll listener.
        totalpricehead.findViewById(R.id.total_price_head).setVisibility(View.VISIBLE);
        setHeaderView(totalpricehead);
    }

    /**
     * @function 初始化头部ui
     */
    public void initHead(View v) {
        beforeday = (TextView) v.findViewById(R.id.select_beforeday);
        afterday = (TextView) v.findViewById(R.id.select_afterday);
        currentdata = (TextView) v.findViewById(R.id.current_data);
        currenttime = (TextView) v.findViewById(R.id.current_time);
        beforeday.setOnClickListener(this);
        afterday.setOnClickListener(this);
        currentdata.setOnClickListener(this);
        // The date text is the value the previous and next buttons step from, so it is set before
        // any click can arrive.
        currentdata.setText(DateFormatUtil.getDateStr());
        // Each call starts a new clock thread; onDestroyView interrupts the one held in
        // timeThread.
        timeThread = new TimeThread();
        timeThread.start();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests the current page without changing it; initFilmData advances page only when the
        // response brought items.
        super.onLoadMore(refreshlayout);
        initDate(page);
    }

    /**
     * true ends both animations as successful and false ends them as failed; any pending message 0
     * is dropped first so handler cannot end them a second time.
     */
    public void finishRefreshLoading(boolean flag){
        handler.removeMessages(0);
        if(flag){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }else {
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Refresh always restarts from the first page, and initFilmData then replaces the list.
        page = 0;
        initDate(page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_beforeday:
                // DateUtil steps the shown date string by one day; the result replaces the text,
                // so repeated taps keep walking from the last value.
                String beforedate = DateUtil.toBeforeDay(currentdata.getText().toString());
                currentdata.setText(beforedate);
                break;
            case R.id.select_afterday:
                String afterroday = DateUtil.AfterDay(currentdata.getText().toString());
                currentdata.setText(afterroday);
                break;
            case R.id.current_data:
                // The dialog is shown first, then its window content is replaced by the picker
                // sized to fill the window (-1 is MATCH_PARENT in both directions).
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();
                DatePicker picker = new DatePicker(getActivity());
                // The picker opens on the current year and month in single-date mode.
                picker.setDate(DateFormatUtil.getCurrentYear(), DateFormatUtil.getCurrentMonth());
                picker.setMode(DPMode.SINGLE);
                picker.setBackgroundColor(getActivity().getResources().getColor(R.color.attenton_left_shape));
                picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        // The picked string is split on '-' and rebuilt with zero-padded month and
                        // day, so a month of 3 and a day of 7 become 03 and 07; any other shape
                        // leaves the dialog open, and a non-numeric part makes parseInt throw.
                        String[] data = date.split("-");
                        if (data != null && data.length == 3) {
                            int year = Integer.parseInt(data[0]);
                            int month = Integer.parseInt(data[1]);
                            int day = Integer.parseInt(data[2]);
                            StringBuffer strBuburr = new StringBuffer();
                            strBuburr.append(year);
                            strBuburr.append("-");
                            if (month < 10) {
                                strBuburr.append("0");
                            }
                            strBuburr.append(month);
                            strBuburr.append("-");
                            if (day < 10) {
                                strBuburr.append("0");
                            }
                            strBuburr.append(day);
                            currentdata.setText(strBuburr.toString());
                            dialog.dismiss();
                        }
                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                dialog.getWindow().setContentView(picker, params);
                dialog.getWindow().setGravity(Gravity.CENTER);
                break;

            default:
                break;
        }
    }

    /**
     * Runs only for successful responses. In the Loading state, non-empty data is appended, but a
     * list under 10 items is cleared first: 4 items followed by 3 new ones leaves 3. An empty
     * load-more ends the footer and queues message 1. In any other state, such as refresh, the
     * list is replaced, and null data leaves it empty.
     */
    private void initFilmData(List<TicketList.TicketInfo> data) {
        if(refreshLayout.getState() == RefreshState.Loading){
            if(data != null && data.size() > 0){
                if(list.size() < 10){
                    list.clear();
                }
                list.addAll(data);
                informationAdapter.notifyDataSetChanged();
                page ++;
            }else{
                refreshLayout.finishLoadMore(true);
                // After 2000 ms, handler ends load-more again, as failed.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }else{
            list.clear();
            if (data != null)
                list.addAll(data);
            informationAdapter.notifyDataSetChanged();
            page ++;
        }
        // Reached on every branch, so each response clears pending message 0 and closes the
        // running animation.
        finishRefreshLoading(true);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; message 0 ends both
     * animations as failed, and message 1 ends only load-more as failed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                finishRefreshLoading(false);
            }else if(msg.what == 1){
                refreshLayout.finishLoadMore(false);
            }
        }
    };

    /**
     * Needs informationAdapter, so it can only run after the adapter is created in initRecycle.
     */
    private void setHeaderView(View view) {
        informationAdapter.addHeaderView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending load-more end would reach the unbound refresh layout.
        handler.removeMessages(1);
        // initHead starts a new clock with the next view.
        timeThread.interrupt();
        // Clears the three bound fields through the generated ViewBinder, after which they are
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Receives TimeThread's once-per-second message 1 and writes the current time in 24-hour
     * HH:mm:ss form into currenttime.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                currenttime.setText(sysTimeStr);
            }
        }
    };
}
