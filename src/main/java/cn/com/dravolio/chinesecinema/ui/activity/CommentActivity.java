/*
 * Lets the user rate something and write a text comment, then posts it to one of three server
 * endpoints chosen by the "commentType" extra. init stores the launching Intent in a field, and
 * later steps read the title, the target ids and the type from it. The rating bar's touch handler
 * converts stars into a 0–10 score shown in mTvGrade, and that displayed text is what gets
 * submitted as "stars". submitComment checks the trimmed text, shows progress and dispatches to
 * one request method. Each request method finishes the activity on success, and two of them also
 * broadcast the result.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import okhttp3.Call;

public class CommentActivity extends BaseActivity {


    @Bind(R.id.tm_comment)
    TopMenu mTmComment;
    @Bind(R.id.tv_grade)
    TextView mTvGrade;
    @Bind(R.id.rb_comment)
    RatingBar mRbComment;
    @Bind(R.id.et_comment)
    EditText mEtComment;
    @Bind(R.id.tv_current_number)
    TextView mTvCurrentNumber;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * The launch Intent, kept for the whole activity. It supplies commentTitle, commentType and
     * the per-type id extras.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        intent = getIntent();
        mTmComment.setLeftIcon(R.mipmap.left);
        mTmComment.setTitle(intent.getStringExtra("commentTitle"));
        setListeners();
    }

    private void setListeners() {
        mTmComment.setLeftIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Recomputes the score on each touch event from the bar's current rating, doubling stars
        // to a 0–10 scale. For example, 3.5 stars gives the float text "7.0", while 5 and 0 are
        // written as "10" and "0". Returning false lets the bar still handle the touch.
        mRbComment.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mRbComment.getRating() == 5) {
                    mTvGrade.setText("10");
                } else if(mRbComment.getRating() == 0) {
                    mTvGrade.setText("0");
                } else {
                    mTvGrade.setText((mRbComment.getRating() * 2) + "");
                }

                return false;
            }
        });
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the raw length, spaces included, while submitComment checks the trimmed
                // length.
                mTvCurrentNumber.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    /**
     * Rejects, with a toast and before any progress is shown, text that trims to empty, to fewer
     * than 6 chars or to more than 100. For example, "  hello  " trims to 5 chars and is refused.
     */
    private void submitComment() {
        String commentContent = mEtComment.getText().toString().trim();
        if ("".equals(commentContent)) {
            ToastUtils.showShortToast(mContext, "评论内容不能为空！");
            return;
        }
        if (commentContent.length() < 6) {
            ToastUtils.showShortToast(mContext, "评论至少6个字！");
            return;
        }
        if (commentContent.length() > 100) {
            ToastUtils.showShortToast(mContext, "评论不能超过100字！");
            return;
        }
        // The score sent is whatever mTvGrade currently displays, not the bar's rating.
        String score = mTvGrade.getText().toString();
        showTextProgress("正在提交评论...");
        // 0 comments on a cinema, 1 on a film tied to an order and 2 on a movie. -1, the default
        // for a missing extra, or any other value sends no request.
        int from = intent.getIntExtra("commentType", -1);
        switch (from) {
            case -1:
                break;
            case 0:
                commentCinema(score, commentContent);
                break;
            case 1:
                commentFilm(score, commentContent);
                break;
            case 2:
                commentMovie(score, commentContent);
                break;
        }
    }

    private void commentCinema(String score, String commentContent) {
        String cinemaId = intent.getStringExtra("cinema_id");

        // Uses the "cinema_id" extra. On success it toasts and finishes; progress is closed on
        // every response.
        HttpConnect.post("https://platform.cinema.example/Api/Comment/cinemaComment", mSpUtils, mContext).addParams("cinema_id", cinemaId).addParams("stars", score).addParams("content", commentContent).build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK response) {
                if (isSuccess(response)) {
                    ToastUtils.showShortToast(mContext, "评论提交成功！");
                    finish();
                }
                closeProgress();
            }
        });
    }

    /**
     * Uses the "movie_id" and "orderform_id" extras. Success needs both isSuccess and
     * response.is_ok; it then broadcasts FILM_COMMENT_SUCCESS carrying movieId before finishing.
     */
    private void commentFilm(String score, final String commentContent) {

        final String movieId = intent.getStringExtra("movie_id");
        String id = intent.getStringExtra("orderform_id");
        HttpConnect.post("https://platform.cinema.example/Api/Comment/movieComment", mSpUtils, mContext).addParams("movie_id", movieId).addParams("stars", score).addParams("orderform_id", id).addParams("content", commentContent).build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                // String.valueOf turns a null exception message into "null" for the log.
                Log.e("MMS", String.valueOf(e.getMessage()));
                connectError();
            }

            @Override
            public void onResponse(IsOK response) {
                if (isSuccess(response)) {
                    if (response.is_ok) {
                        ToastUtils.showShortToast(mContext, "评论提交成功！");
                        Intent intent = new Intent("chinesecinema.intent.action.FILM_COMMENT_SUCCESS");
                        intent.putExtra("movieId", movieId);
                        sendBroadcast(intent);
                        finish();
                    }
                }
                closeProgress();
            }
        });
    }

    /**
     * Reads the movie id from the "movieId" extra, a different key from commentFilm's "movie_id".
     * On success it broadcasts FILM_COMMENT_SUCCESS_NOT_LOOK with the comment text and score, then
     * finishes.
     */
    private void commentMovie(final String score, final String commentContent) {
        String movieId = intent.getStringExtra("movieId");
        HttpConnect.post("https://platform.cinema.example/Api/Comment/makeComment", mSpUtils, mContext).addParams("movie_id", movieId).addParams("stars", score).addParams("content", commentContent).build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK response) {
                if (isSuccess(response)) {
                    ToastUtils.showShortToast(mContext, "评论提交成功！");
                    Intent intent = new Intent("chinesecinema.intent.action.FILM_COMMENT_SUCCESS_NOT_LOOK");
                    intent.putExtra("content", commentContent);
                    intent.putExtra("star", score);
                    sendBroadcast(intent);
                    finish();
                }
                closeProgress();
            }
        });
    }
}
