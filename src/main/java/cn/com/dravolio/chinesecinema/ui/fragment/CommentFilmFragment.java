/*
 * Shows the user's own film comments in a list. onCreateView binds the views and sends one paged
 * POST request, and its callback either reveals the empty-state layout or passes the returned list
 * to showFilmCommentList. That method sets the empty-state visibility, then either builds a
 * MyCommentAdapter over the returned list or refills the list it already holds. Tapping a row
 * opens FilmActivity with that row's movie_id. ButterKnife fills the view fields and onDestroyView
 * clears them, so the callback checks them for null.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.FilmComment;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MyCommentAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class CommentFilmFragment extends BaseFragment {

    ListView mLvCommentOfFilm;
    RelativeLayout noDataLayout;

    /**
     * After the first build this is the same list object that came in the response, shared with
     * the adapter, and later responses refill it in place.
     */
    List<FilmComment.FilmCommentInfo> filmCommentInfos;
    MyCommentAdapter myCommentAdapter;

    public CommentFilmFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_of_film, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){
        loadFilmCommentList(0,0);
    }

    /**
     * init passes page 0 and size 0; a size of 0 becomes 10, so the request sends page "0" and
     * size "10" as strings.
     */
    void loadFilmCommentList(int page, int size){
        showProgress();
        int s = size;
        if(size==0){
            s = 10;
        }
        HttpConnect.post("https://platform.cinema.example/Api/User/myFilmCommentList",mSpUtils,mContext,page+"",s+"")
                .build()
                .execute(new DCallback<FilmComment>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }


                    @Override
                    public void onResponse(FilmComment filmComment) {
                        // Code 46005 is handled apart from other results: it shows a toast and the
                        // empty-state layout without going through isSuccess.
                        if (filmComment.code == 46005){
                            ToastUtils.showShortToast(mContext,"你还没有影评信息！");
                            if (noDataLayout != null) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                            closeProgress();
                        }else{
                            // The null checks skip the view update when the response arrives after
                            // onDestroyView has unbound the views.
                            if (isSuccess(filmComment) && noDataLayout != null && mLvCommentOfFilm != null){
                                showFilmCommentList(filmComment.cinema_name,filmComment.list);
                            }
                            closeProgress();
                        }

                    }
                });
    }

    void showFilmCommentList(String cinemaName,List<FilmComment.FilmCommentInfo> _filmCommentInfos){
        if(_filmCommentInfos!=null && _filmCommentInfos.size()>0){
            noDataLayout.setVisibility(View.GONE);

        }else{
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // The adapter and click listener are built while the held list is null or empty, or the
        // list view has no adapter yet. After that, the contents are replaced in place and the
        // adapter is notified.
        if(filmCommentInfos!=null && filmCommentInfos.size()>0 && mLvCommentOfFilm.getAdapter()!=null){
            filmCommentInfos.clear();
            filmCommentInfos.addAll(_filmCommentInfos);
            myCommentAdapter.notifyDataSetChanged();

        }else{
            filmCommentInfos = _filmCommentInfos;
            myCommentAdapter = new MyCommentAdapter(mContext,filmCommentInfos,true,true);
            myCommentAdapter.setCinemaName(cinemaName);
            myCommentAdapter.setRelateFilm(true);
            myCommentAdapter.setFilmCommentDetail(true);
            mLvCommentOfFilm.setAdapter(myCommentAdapter);
            mLvCommentOfFilm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, FilmActivity.class);
                    // The item is read from the adapter attached to the list at tap time and cast
                    // to FilmCommentInfo, so it follows whichever adapter the latest build
                    // installed.
                    intent.putExtra("movieId",((FilmComment.FilmCommentInfo)parent.getAdapter().getItem(position)).movie_id);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
