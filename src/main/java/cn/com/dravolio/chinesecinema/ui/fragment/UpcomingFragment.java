/*
 * Shows upcoming films in two lists: a horizontal strip of films inside a header view, and below
 * it a vertical "want to see" list with a sticky date label that follows scrolling. onCreateView
 * binds the views and builds the vertical list first, then init inflates the header, attaches it,
 * starts both network requests and registers a broadcast receiver that onDestroyView unregisters.
 * The lists films and films_want are shared by reference with their adapters and are refilled in
 * place. page counts the want-list pages loaded and goes back to 0 on a refresh or a cinema
 * change.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.bean.FilmWant;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.RobbingTicket;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.EndLessOnScrollListener;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.TicketRobbingAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.UpcomingAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.UpcomingHAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 即将上映
 */

public class UpcomingFragment extends BaseFragment implements UpcomingAdapter.FilmWantClick {
    View view;
    /**
     * mAdapter holds this same list object, so responses clear and refill it rather than assigning
     * a new list.
     */
    List<Film> films = new ArrayList<>();
    List<RobbingTicket.CinemaInfo> robbingList = new ArrayList<>();
    /**
     * Backs adapter_want, and positions from its click callbacks index into it.
     */
    List<FilmWant.FilmInfo> films_want = new ArrayList<>();
    List<CinemaPlay.PlayTimes> mDatas = new ArrayList<>();
    /**
     * Sent with each want-list request and incremented after each page is added, so a load-more
     * request asks for the next page.
     */
    int page = 0;
    /**
     * Page size sent as a string with page on every want-list request.
     */
    int size = 100;
    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_date)
    TextView tvStickyHeaderView;
    /**
     * Vertical layout for mRecyclerView, also handed to the endless scroll listener.
     */
    LinearLayoutManager mHLayoutManager;

    Receiver receiver;
    View upcomingHeadView;
    private UpcomingHAdapter mAdapter;
    private TicketRobbingAdapter mRobbingAdapter;
    private UpcomingAdapter adapter_want;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        ButterKnife.bind(this, view);
        // Must run before init, which adds the header to adapter_want and would otherwise find it
        // unset.
        initRecyclerView();
        init(container);
        return view;
    }

    public void init(ViewGroup container) {
        // Inflated with the container only for layout parameters (attach is false), because the
        // adapter places it as its header.
        upcomingHeadView = LayoutInflater.from(mContext).inflate(R.layout.view_recycle, container, false);
        rel_title = (TextView) upcomingHeadView.findViewById(R.id.rel_title);
        robbing_title = (TextView) upcomingHeadView.findViewById(R.id.robbing_title);
        robbing_title.setVisibility(View.GONE);
        initRecycle(upcomingHeadView);


        // The header becomes adapter position 0, which shifts every film item down by one
        // position.
        adapter_want.addHeaderView(upcomingHeadView);
        adapter_want.setOnFilmClick(this);
        // Type 9 is not 1, so the first want-list response replaces films_want instead of
        // appending to it.
        getRelMovice("https://cinema-api.example/Api/Common/upComing");
        getWantMovice("https://cinema-api.example/Api/Common/wannaSeeMovie", 9);
        // Registered once per created view, which matches the single unregister in onDestroyView.
        registerReceiver();
    }

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        filter.addAction("chinesecinema.intent.action.FILMWANT");
        mContext.registerReceiver(receiver, filter);
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("chinesecinema.intent.action.CHANGE_CINEMA")) {
                // A cinema change restarts paging, so the next want-list request asks for page 0.
                page = 0;
                freshUser();
                getRelMovice("https://cinema-api.example/Api/Common/upComing");
                getWantMovice("https://cinema-api.example/Api/Common/wannaSeeMovie", 9);
            } else if (intent.getAction().equals("chinesecinema.intent.action.FILMWANT")) {
                String movie_id = intent.getStringExtra("movie_id");
                // If the extra is missing, the broadcast counts as marking the film as wanted.
                boolean is_want = intent.getBooleanExtra("is_want", true);
                if (movie_id != null && films_want != null) {
                    for (int i = 0; i < films_want.size(); i++) {
                        if (movie_id.equals(films_want.get(i).movie_id)) {
                            films_want.get(i).is_want = is_want;
                            // Every entry with the matching id is updated, and its count moves one
                            // step toward the new flag: a count of 5 becomes 6 when is_want is
                            // true and 4 when it is false.
                            films_want.get(i).number = is_want ? films_want.get(i).number + 1 : films_want.get(i).number - 1;
                            // the list has a header view, so item positions are shifted by one
                            adapter_want.notifyItemChanged(i + 1);
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces films with the response's film list and shows the header title only while films
     * holds at least one entry.
     */
    private void getRelMovice(String url) {
        HttpConnect.post(url, mSpUtils, mContext).build().
                execute(new DCallback<Theatre>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Theatre theatre) {
                        if (isSuccess(theatre)) {
                            // A null response or a missing film list leaves the previous films in
                            // place.
                            if (theatre != null && theatre.film != null) {
                                films.clear();
                                films.addAll(theatre.film);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // Runs even when the request failed, so films that are already shown keep
                        // the title visible.
                        if (films.size() > 0) {
                            rel_title.setVisibility(View.VISIBLE);
                        } else {
                            rel_title.setVisibility(View.GONE);
                        }
                        closeProgress();
                    }
                });
    }


    /**
     * type is passed on both to finishiRefreshLayout and to initFilmData, where it decides between
     * append and replace; page and size go to the server as strings.
     */
    private void getWantMovice(String url, final int type) {
        HttpConnect.post(url, mSpUtils, mContext, page + "", size + "").build().execute(new DCallback<FilmWant>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                // The refresh indicator is finished on failure as well, so it does not keep
                // spinning.
                finishiRefreshLayout(type);
            }

            @Override
            public void onResponse(FilmWant filmwant) {
                finishiRefreshLayout(type);
                if (isSuccess(filmwant)) {
                    if (filmwant != null && filmwant.movie != null) {
                        initFilmData(filmwant.movie, type);
                    }
                }
                closeProgress();
            }
        });
    }

    /**
     * Type 1 appends a loaded page, and an empty page ends loading without changing page. Any
     * other type clears films_want before adding. For example, if page is 2 and an empty type-1
     * page arrives, page stays 2; a non-empty one makes it 3.
     */
    private void initFilmData(List<FilmWant.FilmInfo> movie, int type) {
        if (type == 1) {
            if (movie.size() <= 0) {
                finishiRefreshLayout(type);
                return;
            }
        } else {
            films_want.clear();
        }
        if (movie != null) {
            films_want.addAll(movie);
            page++;
        }
        adapter_want.notifyDataSetChanged();
    }

    TextView rel_title;
    TextView robbing_title;

    private void initRecycle(View view) {
        // The lookup is scoped to the header view, so this finds the header's own R.id.recycle and
        // not the fragment's mRecyclerView.
        mHeadRecycler = (RecyclerView) view.findViewById(R.id.recycle);
        // The horizontal strip does not take part in nested scrolling with the vertical list
        // around it.
        mHeadRecycler.setNestedScrollingEnabled(false);
        mAdapter = new UpcomingHAdapter(mContext, films);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadRecycler.setLayoutManager(linearLayoutManager);
        mHeadRecycler.setHasFixedSize(true);
        mHeadRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onItemViewClick(UpcomingAdapter.RecyclerViewHolder holder, int position) {
        if (!isLogin()) {
            //登录
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            if (films_want.get(position).is_want) {
                collection("https://cinema-api.example/Api/User/Collection", films_want.get(position).movie_id,position,holder);
            } else {
                collection("https://cinema-api.example/Api/User/Collection", films_want.get(position).movie_id,position,holder);
            }
        }
    }

    /**
     * On success this flips is_want at position and moves number one step to match. For example,
     * false with 3 becomes true with 4. The holder is then redrawn directly through setSeeText
     * instead of notifying the adapter.
     */
    void collection(String url, String movie_id, final int position, final UpcomingAdapter.RecyclerViewHolder holder) {
        showProgress();
        HttpConnect.post(url, mSpUtils, mContext).addParams("movie_id", movie_id).build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK isok) {
                if (isSuccess(isok)) {
                    // The size checks skip the update when a refresh has shrunk the list below
                    // position while the request was running.
                    if (films_want.size() > position && !films_want.get(position).is_want) {
                        if (films_want.size() > position){
                            films_want.get(position).is_want = true;
                            films_want.get(position).number++;
                            adapter_want.setSeeText(holder, position);
                        }

                    } else if (films_want.size() > position) {
                        films_want.get(position).is_want = false;
                        films_want.get(position).number--;
                        adapter_want.setSeeText(holder, position);
                    }
                }
                closeProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration done in init, so a later view creation registers a new
        // receiver.
        mContext.unregisterReceiver(receiver);
    }

    /**
     * Sorts the given list in place by ascending start time and returns the same list object.
     * Collections.sort is stable, so entries with equal start times keep their relative order.
     */
    public List<CinemaPlay.PlayTimes> quickSort(List<CinemaPlay.PlayTimes> list) {
        Collections.sort(list, new Comparator<CinemaPlay.PlayTimes>() {
            public int compare(CinemaPlay.PlayTimes arg0, CinemaPlay.PlayTimes arg1) {
                if (arg0.getStart_time() > arg1.getStart_time()) return 1;
                else if (arg0.getStart_time() == arg1.getStart_time()) return 0;
                else return -1;
            }
        });
        return list;
    }

    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager robbingLayoutManager;
    RecyclerView mHeadRecycler;
    RecyclerView mRTicketRobbing;

    /**
     * Does nothing while the fragment is hidden. Type 1 loads the next page, but only when at
     * least 10 items are held: with 7 items it just finishes the refresh. Any other type resets
     * page to 0 and reloads both the header films and the want list.
     */
    public void loadingData(int type) {
        if (isVisibleToUser) {
            if (type == 1 && films_want.size() < 10) {
                finishiRefreshLayout(type);
                return;
            }
            if (type != 1) {
                page = 0;
                getRelMovice("https://cinema-api.example/Api/Common/upComing");
            }
            getWantMovice("https://cinema-api.example/Api/Common/wannaSeeMovie", type);
        }
    }

    private void initRecyclerView() {
        mHLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mHLayoutManager);
        adapter_want = new UpcomingAdapter(mContext, films_want);
        mRecyclerView.setAdapter(adapter_want);
        adapter_want.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                // Opens the film screen for the clicked film, with isPay set to false.
                Intent intent = new Intent(mContext, FilmActivity.class);
                intent.putExtra("movieId", films_want.get(position).movie_id);
                intent.putExtra("isPay", false);
                startActivity(intent);
            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }
        });
        EndLessOnScrollListener endLessOnScrollListener = new EndLessOnScrollListener(mHLayoutManager) {
            @Override
            public void onRScrolled(RecyclerView recyclerView, int dx, int dy, int rscroYY) {
                // While rscroYY is at least 1 the sticky label is shown. At 0 it is hidden.
                if (rscroYY >= 1) {
                    tvStickyHeaderView.setVisibility(View.VISIBLE);
                    // Checks just below the top edge, halfway across the label's width; the
                    // content description of the child found there becomes the label text.
                    View stickyInfoView = recyclerView.findChildViewUnder(
                            tvStickyHeaderView.getMeasuredWidth() / 2, 5);

                    if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                        tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                    }

                    // Checks the child one pixel below the label's bottom edge; its tag is unboxed
                    // with an int cast, so tags on these children are expected to be Integer
                    // values.
                    View transInfoView = recyclerView.findChildViewUnder(
                            tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);

                    // the tag of the view under the sticky header decides how the header is pushed
                    if (transInfoView != null && transInfoView.getTag() != null) {
                        int transViewStatus = (int) transInfoView.getTag();
                        // Distance between that child's top and the label's bottom. For example, a
                        // label 40 high over a child whose top is 25 gives -15.
                        int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();

                        if (transViewStatus == 2) {
                            if (transInfoView.getTop() > 0) {
                                // With tag 2 the label moves up by that distance while the child's
                                // top is still positive, so the child appears to push the label
                                // off-screen; once the top is 0 or less the label snaps back to 0.
                                tvStickyHeaderView.setTranslationY(dealtY);
                            } else {
                                tvStickyHeaderView.setTranslationY(0);
                            }
                        } else if (transViewStatus == 3) {
                            // Tag 3 keeps the label in its resting position.
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    }
                } else {
                    tvStickyHeaderView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore(int currentPage) {
            }
        };
        mRecyclerView.addOnScrollListener(endLessOnScrollListener);
    }
}
