/*
 * Shows one movie's detail screen: blurred cover and poster, names, labels, release info, a stills
 * carousel, a trailer player and a paged comment list. onCreate wires the video view and binds the
 * views, then init reads the launch Intent and calls filmInfo, which fires the first POST. Its
 * callback fills the movie section once, guarded by isFirst, and hands the comments to
 * loadCommentData on every success. Load-more repeats the same request with isPullUp set, so the
 * callback knows whether to append or replace. The launch intent is reused as the carrier for most
 * onward navigation, and a broadcast receiver closes the screen after payment or prepends a
 * freshly posted comment.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Comment;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.MovieInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.MovieImageAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.UserCommentAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.AutoPollRecyclerView;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the video callback so that onScaleChange can resize the player area when it enters or
 * leaves full screen; the other callbacks do nothing.
 */
public class FilmActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    /**
     * These view fields are assigned by the binder during ButterKnife.bind and nulled by its
     * unbind, so they stay package-private and are null until onCreate binds them.
     */
    ScrollView mSvFilm;
    TopMenu mTmFilm;
    Button mBtnBuy;
    ImageView mIvShowMoreDescribe;
    TextView mTvCollection;
    NoScrollListView mLvUsersComments;
    TextView mTvFilmDescribe;
    RelativeLayout mRlFilmFuzzy;
    SmartRefreshLayout mRlRefresh;
    ImageView mIvFuzzyFilm;
    ImageView mIvFilmIcon;
    ImageView mIvPlayFilm;
    TextView mTvFilmNameZh;
    TextView mTvFilmNameEn;
    TextView mTvFilmCategory;
    TextView mTvFilmAreaDuration;
    TextView mTvFilmDate;
    TextView mTvTodayTotalPrice;
    TextView mTvHistoryTotalPrice;
    TextView mTvTotalPriceSort;
    TextView mTvUsersComments;
    View mVideoLayout;
    View mVTranslucence;

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * True until the first successful detail response. After that, responses only refresh the
     * comments, so load-more never redraws the movie section.
     */
    boolean isFirst=true;
    int page = 0;//上拉刷新开始的页数
    int size = 0;//每页条数，为0时按10条请求
    /**
     * Stays null until the first successful response. The share button returns early on null,
     * while onClick and collection read movie.id and movie.name directly.
     */
    MovieInfo.Movie movie;
    /**
     * Holds the list taken from the first response and given to the adapter. Later pages are added
     * to this same list so that notifyDataSetChanged sees them.
     */
    List<Comment> comments;
    String movieId;
    /**
     * False while the description is collapsed to MAX_LINES; both the arrow and the text flip it.
     */
    boolean isShowMoreDescribe;
    /**
     * Line count of the collapsed description.
     */
    int MAX_LINES = 3;
    private static final String TAG = "MainActivity";
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    /**
     * Playback position in milliseconds, saved on pause and across instance state and used to
     * resume the trailer.
     */
    private int mSeekPosition;
    /**
     * Height computed for the 3:2 video area, restored when leaving full screen.
     */
    private int cachedHeight;
    private boolean isFullscreen;
    Receiver receiver;
    //是否收藏
    boolean isCollected;
    private Intent intent;
    Intent shareIntent;
    AutoPollRecyclerView mRv;
    /**
     * Set by load-more and cleared once its response or error is handled. loadCommentData only
     * merges into an existing list while this is true.
     */
    boolean isPullUp;
    UserCommentAdapter userCommentAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * list holds at most the first six still URLs shown in the carousel; images holds every one
     * for the full gallery.
     */
    ArrayList<String> list;
    ArrayList<String> images;
    /**
     * 1 when the launch intent marks a notification, which makes back return to MainActivity; -1
     * when the extra is absent.
     */
    int notify;
    /**
     * Read with default -1; a positive value sends the buy button to the robbing flow.
     */
    private long activtyId;
    Bitmap bm;
    String filmName;
    /**
     * setContentView must come before the findViewById calls and ButterKnife.bind, and bind must
     * come before init, because init uses the bound fields at once. The receiver registered last
     * is unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film);

        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        mVideoView.setVideoViewCallback(this);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        ButterKnife.bind(this);
        init();
        registerReceiver();
    }

    /**
     * 注册广播接收者
     */
    void registerReceiver() {
        receiver = new Receiver();
        // The two actions listed here are the ones Receiver handles.
        IntentFilter intentFilter = new IntentFilter("chinesecinema.intent.action.PAY_SUCCESS");
        intentFilter.addAction("chinesecinema.intent.action.FILM_COMMENT_SUCCESS_NOT_LOOK");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Requests portrait only when it is not already set, so ordinary resumes skip the call.
     */
    @Override
    public void onResume() {
        // 强制竖屏
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; removing either side leaves the receiver leaked
        // or unregistered twice.
        unregisterReceiver(receiver);
    }

    /**
     * 初始化数据
     */
    private void init() {
        // init needs the bound views. It starts the first request through filmInfo before the
        // load-more and scroll listeners are attached.
        shareIntent = new Intent();
        intent = getIntent();
        // Starts transparent so the bar overlays the cover until the user scrolls.
        mTmFilm.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        mTmFilm.setTitle(mContext.getResources().getString(R.string.movie));
        mTmFilm.setLeftIcon(R.mipmap.left);
        mTmFilm.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When launched from a notification, this brings MainActivity forward, reusing an
                // existing instance and dropping anything above it, and tells listeners the notice
                // was read before this screen finishes.
                if (notify == 1) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    Intent notice = new Intent("chinesecinema.intent.action.NOTIFY_READED");
                    sendBroadcast(notice);
                }
                finish();
            }
        });
        mTmFilm.setRightIcon(R.mipmap.share);
        mTmFilm.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share screen needs the cover and title from the loaded movie, so taps before
                // the first response do nothing.
                if (movie == null) {
                    return;
                }
                shareIntent.setClass(mContext, ShareActivity.class);
                shareIntent.putExtra("cover", movie.cover);
                shareIntent.putExtra("title", movie.name);
                shareIntent.putExtra("url", "https://platform.cinema-app.example/movie_share/" + movieId + "/1");
                shareIntent.putExtra("isInformation", false);
                startActivity(shareIntent);
            }
        });

        filmInfo();

        // Only load-more is enabled; pull-down refresh is off.
        mRlRefresh.setEnableRefresh(false);
        mRlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                // Schedules the load-more indicator to close after 12000 ms as a fallback; the
                // response or the error closes it sooner.
                refreshLayout.finishLoadMore(12000);
                isPullUp = true;
                // A full first page of 10 or more comments moves on to the next page. With fewer,
                // page 0 is fetched again and loadCommentData replaces the short list. Example:
                // with 7 comments loaded, pulling up requests page 0, and the 7 are cleared before
                // the response's entries are added.
                if (comments != null && comments.size() >= 10) {
                    loadFilmDetail(movieId, ++page, size);
                } else {//评论条数小于10时，重新加载第一页
                    loadFilmDetail(movieId, 0, size);
                }
            }
        });
        // Scroll offsets in pixels at which the title bar's opacity steps up.
        final int dp48 = UIUtils.dp2Px(48);//临界距离像素值
        final int dp36 = UIUtils.dp2Px(36);//临界距离像素值
        final int dp24 = UIUtils.dp2Px(24);//临界距离像素值
        final int dp12 = UIUtils.dp2Px(12);//临界距离像素值
        int colorPrimary = getColorPrimary(R.attr.colorPrimary);
        // Runs on every touch event and reads the current scroll position rather than listening
        // for scroll changes. With a primary colour of alpha 255: scrollY under 12dp is
        // transparent, under 24dp gives alpha (int)(255*0.4)=102, under 36dp gives 178, under 48dp
        // gives 255, and beyond that the plain primary colour is used. Returning false leaves the
        // event to the ScrollView, so scrolling still works.
        mSvFilm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = mSvFilm.getScrollY();
                //视频区域可见时，标题栏保持透明
                if (mVideoLayout.getVisibility() == View.INVISIBLE) {
                    if (y < dp12) {//实现渐变
                        mTmFilm.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    } else if (y < dp24) {
                        mTmFilm.setBackgroundColor(changeAlpha(colorPrimary,0.4f));
                    } else if (y < dp36) {
                        mTmFilm.setBackgroundColor(changeAlpha(colorPrimary,0.7f));
                    } else if (y < dp48) {
                        mTmFilm.setBackgroundColor(changeAlpha(colorPrimary,1f));
                    } else {
                        mTmFilm.setBackgroundColor(colorPrimary);
                    }
                } else {
                    mTmFilm.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                }
                return false;
            }
        });
    }
    /**
     * Keeps the RGB channels and scales only the existing alpha, truncating toward zero. For
     * example, a colour with alpha 255 and fraction 0.4 keeps its RGB and gets alpha 102.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * 电影详情
     */
    private void filmInfo() {
        // Reads the launch extras before the request, since loadFilmDetail needs movieId. The
        // progress shown here is closed by showMovieDetail or by the unsuccessful-response branch.
        movieId = intent.getStringExtra("movieId");
        notify = intent.getIntExtra("notify", -1);

        activtyId = intent.getLongExtra("activtyId", -1L);
        showProgress();//显示进度圈
        loadFilmDetail(movieId, page, size);
        mIvShowMoreDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners share this toggle, so tapping either the arrow or the text
                // expands or collapses the description. Expanding removes both the ellipsis and
                // the line limit.
                if (isShowMoreDescribe) {
                    mTvFilmDescribe.setEllipsize(TextUtils.TruncateAt.END);
                    mTvFilmDescribe.setMaxLines(MAX_LINES);
                    mIvShowMoreDescribe.setImageResource(R.mipmap.bottom);
                } else {
                    mTvFilmDescribe.setEllipsize(null);
                    mTvFilmDescribe.setMaxLines(Integer.MAX_VALUE);
                    mIvShowMoreDescribe.setImageResource(R.mipmap.top);
                }
                isShowMoreDescribe = !isShowMoreDescribe;
            }
        });
        mTvFilmDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMoreDescribe) {
                    mTvFilmDescribe.setEllipsize(TextUtils.TruncateAt.END);
                    mTvFilmDescribe.setMaxLines(MAX_LINES);
                    mIvShowMoreDescribe.setImageResource(R.mipmap.bottom);
                } else {
                    mTvFilmDescribe.setEllipsize(null);
                    mTvFilmDescribe.setMaxLines(Integer.MAX_VALUE);
                    mIvShowMoreDescribe.setImageResource(R.mipmap.top);
                }
                isShowMoreDescribe = !isShowMoreDescribe;
            }
        });
    }

    /**
     * 加载详细信息
     * @param movieId
     * @param page
     * @param size
     */
    void loadFilmDetail(String movieId, int page, int size) {
        // Delegates unchanged, so the first load and load-more share one request path.
        loadFilmDetails(movieId, page, size);
    }

    /**
     * 加载电影详情
     * @param movieId
     * @param page
     * @param size
     */
    void loadFilmDetails(String movieId, int page, int size) {
        // A size of 0 means the default page size of 10. Page and size are passed to
        // HttpConnect.post as strings.
        if (size == 0) {
            size = 10;
        }
        HttpConnect.post("https://platform.cinema-app.example/Api/Common/movie", mSpUtils,
                mContext, page + "", size + "")
                .addParams("movie_id", movieId)
                .build()
                .execute(new DCallback<MovieInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the pull-up flag is cleared so that a later response is not
                        // merged as a load-more result, and the indicator finishes in its failed
                        // state.
                        connectError();
                        isPullUp = false;
                        mRlRefresh.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(MovieInfo movieInfo) {
                        // Closes the load-more indicator before the result is checked, for both
                        // success and failure.
                        mRlRefresh.finishLoadMore();
                        if(isSuccess(movieInfo)){
                            if (isFirst) {//只在首次加载时显示电影信息
                                movie = movieInfo.movie;
                                showMovieDetail(movieInfo.movie);//电影信息
                                isFirst = false;
                            }
                            // Comments are passed on every success; loadCommentData decides
                            // whether to install, merge or ignore them.
                            loadCommentData(movieInfo.comment);//评论信息
                        }else{
                            if (isPullUp) {
                                isPullUp = false;
                            }
                            closeProgress();
                        }
                    }
                });
    }


    /**
     * 电影信息
     * @param movie
     */
    void showMovieDetail(MovieInfo.Movie movie) {

        // Both images come from the same cover path. The blurred backdrop is requested at the
        // screen width and 160dp converted to pixels.
        GlideUtil.getInstance().ImageLoad(mContext,
                "https://oss.cinema-app.example" + movie.cover, mIvFuzzyFilm, DeviceUtil.getScreenWidth(mContext),
                UIUtils.dp2Px(160));
        GlideUtil.getInstance().ImageLoad(mContext,
                "https://oss.cinema-app.example" + movie.cover, 0, mIvFilmIcon);

        mTvFilmNameZh.setText(movie.name);
        filmName = movie.name;
        mTvFilmNameEn.setText(movie.english_name);
        // Labels are joined with single spaces. With no labels, the category text is left as the
        // layout sets it.
        if (movie.label != null && movie.label.length > 0) {
            mTvFilmCategory.setText(TextUtils.join(" ", movie.label));
        }
        mTvFilmAreaDuration.setText(movie.source + "/" + movie.length + "分钟");
        // release_time must be a numeric string of Unix seconds. It is multiplied by 1000 to get
        // the milliseconds Date expects, and a non-numeric value makes Long.parseLong throw.
        mTvFilmDate.setText(DateFormatUtil.getDateStr(new Date(Long.parseLong(movie.release_time) * 1000L)) + " " + movie.release_area);
        mTvFilmDescribe.setText(movie.detail);
        // Stills are shown only when the array is non-empty and its first entry is not an empty
        // string.
        if (movie.picture != null && movie.picture.length > 0&&!movie.picture[0].equals("")) {
            mRv.setVisibility(View.VISIBLE);
            showFilmImage(movie.picture);
        }
        // The server's collection state is applied only for a logged-in user. Otherwise the button
        // shows the uncollected look.
        if (isLogin()) {
            if (movie.collection) {
                collected();
                isCollected = true;
            } else {
                uncollected();
                isCollected = false;
            }
        } else {
            uncollected();
        }

        // The play button is shown and wired only when a trailer path exists.
        if (!TextUtils.isEmpty(movie.trailer)) {
            mIvPlayFilm.setVisibility(View.VISIBLE);
            mIvPlayFilm.setEnabled(true);
            mIvPlayFilm.setOnClickListener(new View.OnClickListener() {//播放电影预告片
                @Override
                public void onClick(View v) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                    setVideoAreaSize("https://oss.cinema-app.example" + movie.trailer);
                    playVideo(movie.name + "预告片");
                }
            });
        }

        // An isPlay extra starts the trailer at once, without a tap.
        if(intent.getBooleanExtra("isPlay",false)){
            mVideoLayout.setVisibility(View.VISIBLE);
            setVideoAreaSize("https://oss.cinema-app.example" + movie.trailer);
            playVideo(movie.name + "预告片");
        }
        mVTranslucence.setVisibility(View.VISIBLE);
        // isPay defaults to true, so the buy button shows unless the launcher passes false.
        // onScaleChange repeats this rule when leaving full screen.
        if(!getIntent().getBooleanExtra("isPay",true)){
            mBtnBuy.setVisibility(View.GONE);
        }else{
            mBtnBuy.setVisibility(View.VISIBLE);
        }
        closeProgress();//关闭进度圈
    }

    /**
     * 播放视频
     * @param videoTitle
     */
    void playVideo(String videoTitle) {
        // Hides the blurred cover and blanks the title bar so the player shows through. A saved
        // position above zero resumes playback there instead of from the start.
        mRlFilmFuzzy.setVisibility(View.INVISIBLE);
        mTmFilm.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        mTmFilm.setTitle("");
        mMediaController.setTitle(videoTitle);
        if (mSeekPosition > 0) {
            mVideoView.seekTo(mSeekPosition);
        }
        mVideoView.start();
    }

    /**
     * 设置视频大小为3：2
     * @param url
     */
    private void setVideoAreaSize(final String url) {
        // Posting waits until the layout has been measured, so getWidth returns a real width; a
        // width of 720 px gives 720*480/720 = 480 px tall. The video path is set inside the same
        // runnable, after the resize.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                cachedHeight = (int) (width * 480f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(url);
                mVideoView.requestFocus();
            }
        });
    }

    /**
     * 票房信息
     * @param boxOffice
     */
    void showBoxOffice(MovieInfo.BoxOffice boxOffice) {
        // Both figures go through formatBoxOffice; the rank is shown as given.
        mTvTodayTotalPrice.setText(formatBoxOffice(boxOffice.today));
        mTvHistoryTotalPrice.setText(formatBoxOffice(boxOffice.history));
        mTvTotalPriceSort.setText(boxOffice.rank);
    }

    /**
     * 格式化票房数据
     * @param price
     * @return
     */
    String formatBoxOffice(String price) {
        // Divides the integer string by 10000 with truncation, then puts one comma before the last
        // three digits: "123456789" becomes 12345 and then "12,345". Results of three digits or
        // fewer get no comma, and a non-integer string makes parseInt throw.
        StringBuilder builder = new StringBuilder(Integer.parseInt(price) / 10000 + "");
        if (builder.length() > 3) {
            builder.insert(builder.toString().length() - 3, ",");
        }
        return builder.toString();
    }

    /**
     * 加载评论数据
     * @param comments
     */
    private void loadCommentData(List<Comment> comments) {
        // This first branch installs the list when none is held or the held one is empty, and
        // creates the adapter over that same list. The later branch assumes both exist.
        if (this.comments == null||this.comments.size()<1) {
            this.comments = comments;
            mTvUsersComments.setText("（" + this.comments.size() + "条）");
            userCommentAdapter = new UserCommentAdapter(mContext, this.comments);
            mLvUsersComments.setAdapter(userCommentAdapter);
        } else if (isPullUp) {
            if(this.comments.size()<10){
                this.comments.clear();
            }
            this.comments.addAll(comments);
            mTvUsersComments.setText("（" + this.comments.size() + "条）");
            userCommentAdapter.notifyDataSetChanged();
            isPullUp = false;
        }
    }

    //剧照
    private void showFilmImage(String[] picture) {
        // Example: 9 stills give list the first 6 URLs, images all 9, and a footer view that leads
        // to the full gallery. 4 stills give 4 in each and no footer.
        int length;
        if(picture.length>6){
            length=6;
        }else{
            length=picture.length;
        }
        list = new ArrayList<>();
        images=new ArrayList<>();
        for (int i = 0; i < picture.length; i++) {
            if (i < length) {
                list.add("https://oss.cinema-app.example" + picture[i]);
            }
            images.add("https://oss.cinema-app.example"+picture[i]);
        }

        linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        MovieImageAdapter adapter = new MovieImageAdapter(mContext, list);
        if(picture.length>6){
            View v = View.inflate(mContext, R.layout.btn_more_film_image, null);
            adapter.addFootView(v);
        }
        mRv.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder viewHolder, int position) {

            }

            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder viewHolder, int position) {//大图预览
                // The preview receives only the carousel's URLs, at most six, and the tapped index
                // within them.
                Intent intent = new Intent(mContext, FilmLargeImageActivity.class);
                intent.putExtra("urls", list);
                intent.putExtra("position", position);
                intent.putExtra("isInFilm",true);
                startActivity(intent);
            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder viewHolder, int position) {
                // Reuses the launch intent, so its original extras travel to the gallery along
                // with the page id, film name and full image list.
                FilmActivity.this.intent.setClass(mContext, ReuseActivity.class);
                FilmActivity.this.intent.putExtra("pageId",20);//查看更多全部图片
                FilmActivity.this.intent.putExtra("filmName",filmName);
                FilmActivity.this.intent.putExtra("list",images);
                startActivity(FilmActivity.this.intent);
            }
        });
        // Visibility is set again here and the carousel's automatic scrolling starts; onStop stops
        // it.
        mRv.setVisibility(View.VISIBLE);
        mRv.start();
    }

    /**
     * 监听滚动到底部
     */
    private void pullUp2DownloadMore() {
        // A view keeps one touch listener, so installing this one replaces the title-bar fade
        // listener set in init.
        mSvFilm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int sh = ((ScrollView) v).getChildAt(0).getHeight();//内部的高度
                    int sv = v.getScrollY();//移动的高度
                    int vh = v.getHeight();//外部的高度
                }
                return false;
            }
        });
    }

    /**
     * Reached from the binder's debounced listeners for buy, collection and write-comment.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy://点击就直接去影城
                // activtyId is -1 when the extra was absent, so only a positive id opens the
                // robbing screen with the passed list. In either case the launch intent and its
                // extras are reused.
                if(activtyId>0){
                    intent.setClass(mContext,CinemaRobbingActivity.class);
                    intent.putExtra("robbingList", getIntent().getSerializableExtra("robbingList"));
                    intent.putExtra("flag", 1);
                    intent.putExtra("single",true);
                    intent.putExtra("activtyId",activtyId);

                }else{
                    intent.setClass(mContext, CinemaActivity.class);
                }
                startActivity(intent);
                break;

            case R.id.tv_collection:
                if (isLogin()) {
                    // The local flag flips as soon as the request is sent, not when it succeeds,
                    // so it follows taps rather than the server's answer.
                    if (isCollected) {//已收藏
                        cancelCollection();//取消收藏
                    } else {
                        makeCollection();//添加收藏
                    }
                    isCollected = !isCollected;
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_to_comment:
                // The logged-in path needs movie to be loaded for its name and id.
                if (!isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    intent.putExtra("commentTitle", movie.name);
                    intent.putExtra("commentType", 2);
                    intent.putExtra("movieId", movie.id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 添加收藏
     */
    void makeCollection() {
        // Posts the same request as cancelCollection. The is_ok value in the reply decides the
        // resulting state inside collection.
        collection("https://platform.cinema-app.example/Api/User/Collection");
    }

    /**
     * 取消收藏
     */
    void cancelCollection() {
        collection("https://platform.cinema-app.example/Api/User/Collection");
    }

    /**
     * 执行请求
     * @param url
     */
    void collection(String url) {
        // Shows progress for the request; it is closed after any response, successful or not.
        showProgress();
        HttpConnect.post(url, mSpUtils, mContext)
                .addParams("movie_id", movie.id)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK isOK) {
                        if (isSuccess(isOK)) {
                            // The broadcast carries movie_id and an is_want value. The boolean put
                            // under the same key below replaces this first put.
                            Intent intent = new Intent("chinesecinema.intent.action.FILMWANT");//是否想看
                            intent.putExtra("movie_id", movie.id);
                            intent.putExtra("is_want", movie.id);
                            // is_ok false shows the collected state and sends is_want true; is_ok
                            // true shows the uncollected state and sends false.
                            if (!isOK.is_ok) {
                                collected();
                                intent.putExtra("is_want", true);
                                sendBroadcast(intent);
                            } else {
                                uncollected();
                                intent.putExtra("is_want", false);
                                sendBroadcast(intent);
                            }

                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 已收藏
     */
    void collected() {
        // The selected state drives the button's look; uncollected reverses both the selection and
        // the text.
        mTvCollection.setSelected(true);
        mTvCollection.setText("已想看");
    }

    /**
     * 未收藏
     */
    void uncollected() {
        mTvCollection.setSelected(false);
        mTvCollection.setText("想看");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trailer position so that a recreated activity resumes there.
        // onRestoreInstanceState reads it back and gets 0 when the key is absent.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }

    /**
     * Entering full screen stretches the video area over the window and hides buy. The title bar
     * is hidden there only while the video area is not INVISIBLE. Leaving full screen restores
     * cachedHeight from setVideoAreaSize and applies the isPay rule again.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);

            if (View.INVISIBLE == mVideoLayout.getVisibility()) {
                mTmFilm.setVisibility(View.VISIBLE);
            } else {
                mTmFilm.setVisibility(View.GONE);
            }
            mBtnBuy.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = this.mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);

            mTmFilm.setVisibility(View.VISIBLE);
            if(!getIntent().getBooleanExtra("isPay",true)){
                mBtnBuy.setVisibility(View.GONE);
            }else{
                mBtnBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only exits full screen. Otherwise both paths drop the still URL
        // lists. From a notification, MainActivity is brought forward and NOTIFY_READED is sent
        // before finishing.
        if (isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            if(notify==1){
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                sendBroadcast(new Intent("chinesecinema.intent.action.NOTIFY_READED"));
                if(images!=null){
                    images.clear();
                    images=null;
                }
                if(list!=null){
                    list.clear();
                    list=null;
                }
                finish();
            }else{
                super.onBackPressed();
                if(images!=null){
                    images.clear();
                    images=null;
                }
                if(list!=null){
                    list.clear();
                    list=null;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the carousel's automatic scrolling that showFilmImage started.
        mRv.stop();
    }
    @Override
    public void onPause() {
        super.onPause();

        // Records the position only while the trailer is playing, so a paused trailer keeps its
        // earlier saved position.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    /**
     * Handles the two actions registered in registerReceiver: payment success closes the screen,
     * and a posted comment is shown at the top at once.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("chinesecinema.intent.action.PAY_SUCCESS".equals(action)) {
                finish();
            } else if ("chinesecinema.intent.action.FILM_COMMENT_SUCCESS_NOT_LOOK".equals(action)) {
                // Builds the entry from the current user and the broadcast extras, with
                // created_time in Unix seconds. comments and the adapter must already exist from
                // the first loadCommentData.
                Comment comment = new Comment();
                comment.avatar = mUser.avatar;
                comment.content = intent.getStringExtra("content");
                comment.created_time = System.currentTimeMillis() / 1000 + "";
                comment.nickname = mUser.nickname;
                comment.stars = intent.getStringExtra("star");
                FilmActivity.this.comments.add(0, comment);
                userCommentAdapter.notifyDataSetChanged();
                mTvUsersComments.setText("(" + FilmActivity.this.comments.size() + "条)");
            }
        }
    }
}
