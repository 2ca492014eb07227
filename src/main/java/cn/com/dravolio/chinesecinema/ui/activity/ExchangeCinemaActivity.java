/*
 * Shows a paged list of films for buying tickets with a coupon or voucher, and passes the chosen
 * film's id on to CinemaActivity. onCreate binds the views, builds the adapter over the shared
 * films list and then calls init, which reads the intent extras and requests page 0.
 * Pull-to-refresh resets page to 0, and load-more reuses the current page. Each successful
 * response stores the cinema, and initFilmData checks the layout's refresh state to decide whether
 * to append hot_films or replace the list. A receiver for the exchange-success and pay-success
 * broadcasts closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.FilmAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExchangeCinemaActivity extends BaseActivity {

    TopMenu topMenu;
    SmartRefreshLayout refreshLayout;
    ListView mList;

    private List<Film> films = new ArrayList<>();
    private FilmAdapter filmAdapter;
    private String changeId = "";
    private Receiver receiver;

    /**
     * page starts at 0 by default, and size is the number of rows requested per call.
     */
    private int page,size=10;
    private Cinema cinema;
    private boolean isPay;
    private double discount;
    private String id, coilingId;

    /**
     * A what of 0 ends both refresh and load-more as failed, and a what of 1 ends only load-more.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0)
                finishRefreshLoading(false);
            else if (msg.what == 1)
                refreshLayout.finishLoadMore();
        }
    };

    /**
     * 优惠券或抵用券购票
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_cinema);
        // Binding has to run before setAdapter, because setAdapter uses mList.
        ButterKnife.bind(this);
        setAdapter();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removes the receiver that init registered.
        unregisterReceiver(receiver);
    }

    public void init(){
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        changeId = mUser.cinema_id;

        isPay = getIntent().getBooleanExtra("isPay",false);
        id = getIntent().getStringExtra("id");
        topMenu.setLeftIcon(R.mipmap.left);
        // discount defaults to 0 when the extra is absent, and only the item button forwards it.
        discount = getIntent().getDoubleExtra("discount",0.00);


        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first request uses page 0 with 10 rows, and the receiver is registered after that
        // request is sent.
        loadingData(page,size);
        registerReciever();
    }

    void registerReciever(){
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        intentFilter.addAction("chinesecinema.intent.action.PAY_SUCCESS");
        registerReceiver(receiver,intentFilter);
    }
    private void setAdapter() {
        filmAdapter = new FilmAdapter(this, films);
        // isExchange defaults to 1, and both click paths forward the same value.
        filmAdapter.setIsExchange(getIntent().getIntExtra("isExchange",1));
        mList.setAdapter(filmAdapter);
        // Tapping the item's button sends the coupon extras (coupon_ex, coiling_id, discount, dis,
        // price) on top of the extras a row tap sends.
        filmAdapter.setItemBtnClick(new FilmAdapter.ItemBtnClick() {
            @Override
            public void onclick(final int i) {
                Intent intent = new Intent(mContext, CinemaActivity.class);
                intent.putExtra("movieId", films.get(i).id);    /*电影id*/
                intent.putExtra("isExchange",getIntent().getIntExtra("isExchange",1));//影院券
                intent.putExtra("isPay",isPay);

                intent.putExtra("coupon_ex",1);
                intent.putExtra("coiling_id",coilingId);
                intent.putExtra("discount",discount);
                intent.putExtra("dis",coilingId);
                intent.putExtra("price",getIntent().getDoubleExtra("price",0.00));
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        setListener();
    }

    private void setListener() {
        // Tapping a row sends only movieId, isExchange, isPay and id.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                Intent intent = new Intent(mContext, CinemaActivity.class);
                intent.putExtra("movieId", films.get(i).id);    /*电影id*/
                intent.putExtra("isExchange",getIntent().getIntExtra("isExchange",1));
                intent.putExtra("isPay",isPay);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

        // When fewer than 10 films are held, page goes back to 0, so the first page is fetched
        // again; for example, with 7 films held, page 0 is requested. With 10 or more, the page
        // from the last merge is kept, e.g. 1 after one full page.
        page = (films.size() < 10) ? 0 : page;
        loadingData(page, size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // A refresh always restarts from the first page.
        page = 0;
        loadingData(page, size);
    }

    public void loadingData(int page,int size) {
        topMenu.setTitle("电影列表");
        getFilmData(page,size);
    }

    public void finishRefreshLoading(boolean b) {
        // Drops any pending what-0 message so that the handler does not finish the layout a second
        // time.
        handler.removeMessages(0);
        // true ends both animations normally, and false marks both as failed.
        if (b) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }
    }

    private void getFilmData(int page,int size) {
        // A size of 0 becomes 10.
        size = (size == 0?10:size);
        showProgress();
        // page and size are sent as strings, along with have_release=1.
        HttpConnect.post("https://api.cinema-app.example/Api/Common/cinema", mSpUtils, mContext, page + "", size + "")
                .addParams("have_release", "1")
                .build().execute(new DCallback<Theatre>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                finishRefreshLoading(false);
            }

            @Override
            public void onResponse(Theatre response) {
                // On success the merge happens; otherwise both animations are marked failed, and
                // the progress indicator closes in either case.
                if (isSuccess(response)){
                    cinema = response.cinema;

                    initFilmData(response.hot_films); /*综合获取到的电影*/
                }else finishRefreshLoading(false);
                closeProgress();
            }
        });
    }

    /**
     * 添加电影
     */
    private void initFilmData(List<Film> hot_cinemas) {
        // During load-more, a null or empty result leaves both films and page unchanged. If fewer
        // than 10 films are held, the list is cleared first so the refetched first page is not
        // duplicated; for example, holding 7 and receiving 7 leaves 7.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (hot_cinemas != null && hot_cinemas.size() > 0) {
                if (films.size() < 10)
                    films.clear();

                films.addAll(hot_cinemas);
                filmAdapter.notifyDataSetChanged();
                page++;
            }
        } else {
            // In the other states the list is replaced, a null result leaves it empty, and page
            // still advances.
            films.clear();
            if (hot_cinemas != null)
                films.addAll(hot_cinemas);
            filmAdapter.notifyDataSetChanged();
            page++;
        }
    }

    /**
     * Either registered action closes this activity.
     */
    class Receiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
