/*
 * Shows one comment with its replies and lets the user answer the comment or one of its replies.
 * onCreate reads the comment id sid and a type from the intent, then loads the header with
 * commentDetail and the first reply page with newsReplyList. type picks the movie, news or goods
 * endpoint for listing and posting replies. The rid field holds the reply being answered, "0" for
 * the comment itself, and newsCommentReply sends it with the text and then reloads page 0. Pull to
 * refresh restarts from page 0, while load more asks for the page after the page field.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.CommentInfo;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.ReplyBean;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.adapter.ReplyAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReplyDetailActivity extends BaseActivity {
    TopMenu mTmTitle;
    EditText mEvContent;
    RecyclerView mRvReply;
    TextView mTvName;
    TextView mTvContent;
    TextView mTvReply;
    TextView mTvPriseNumber;
    TextView mTvDate;
    ImageView mImgIcon;
    SmartRefreshLayout refreshLayout;
    ReplyAdapter adapter;
    /**
     * Id of the comment shown, sent as sid with every request.
     */
    String sid;
    private int type = 0;// 1:电影评论 2:资讯评论 3:商品评论
    /**
     * Page of the last load that returned rows. It is 0 at start and after a refresh or a posted
     * reply.
     */
    private int page = 0;
    private int size = 10;
    List<ReplyBean.ReplyInfo> mDatas = new ArrayList<>();
    /**
     * Reply id being answered. "0" targets the comment itself, a row tap sets a reply's id, and
     * the header's reply view resets it.
     */
    String rid="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window up so the focused edit box stays visible above the soft
        // keyboard, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_reply_detail);
        ButterKnife.bind(this);
        initRecycle();
        sid = getIntent().getStringExtra("sid");
        // A missing type extra defaults to 1, the movie endpoints.
        type = getIntent().getIntExtra("type",1);
        newsReplyList(page,sid,true);
        commentDetail(sid);
        mTvPriseNumber.setVisibility(View.GONE);
        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setTitle("回复列表");
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the header's reply view targets the comment itself again and clears any typed
        // text.
        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 rid="0";
                mEvContent.setHint("评论");
                setFocusEditTextAndShowSoftInput(mEvContent);
            }
        });
    }

    public void initRecycle(){
        // Passing this works because BaseActivity implements both listener types; the onLoadMore
        // and onRefresh overrides below are what run.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ReplyAdapter(mContext,mDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvReply.setLayoutManager(linearLayoutManager);
        mRvReply.setAdapter(adapter);
        mRvReply.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                //回复所点击的回复
                ReplyBean.ReplyInfo replyInfo = mDatas.get(position);
                // position indexes mDatas, the list the adapter was built on. The tapped row's
                // reply becomes the target, and its nickname shows as the hint.
                rid = replyInfo.getReply_id();
                mEvContent.setHint("@"+replyInfo.getNickname());
                setFocusEditTextAndShowSoftInput(mEvContent);
            }
        });
    }

    /**
     * Only the share id has a case, so praise clicks, which are routed here too, do nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.comment_share:
                /**
                 * 发表评论
                 */
                newsCommentReply(mEvContent.getText().toString(),sid);
                break;
        }
    }
    /**
     * 发布回复
     * @param content
     * @param comment_id
     */
    public void newsCommentReply(String content,String comment_id){
        String url ="";
        switch (type){
            case 1:
                url = "https://api.cinema.example/Api/Comment/movieCommentReply";
                break;
            case 2:
                url = "https://api.cinema.example/Api/Comment/newsCommentReply";
                break;
            case 3:
                url = "https://api.cinema.example/Api/Comment/goodsCommentReply";
                break;
        }
        showProgress();
        HttpConnect.post(url,mSpUtils,mContext)
                .addParams("sid",comment_id) //评论id
                .addParams("rid",rid) // 被回复的回复id
                .addParams("content",content)// 回复内容
                .build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK isOK) {
                closeProgress();
                if (isOK.is_ok){
                    // On success the list is emptied and refilled from page 0 rather than having
                    // the new reply appended, so the new reply's place follows the server's order.
                    page = 0 ;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    mEvContent.setText("");
                    newsReplyList(page,sid,true);
                    Toast.makeText(mContext,"操作成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext,"操作失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Fetches one page of replies for sid and appends it; callers clear mDatas first when starting
     * over. The page argument shadows the field, and the field goes up by one only when a page
     * above 0 returns rows. For example, load more asks for page 1 and gets rows, the field
     * becomes 1, and the next request asks for page 2. An empty page leaves the field unchanged,
     * so the next attempt asks for the same page again.
     */
    public void newsReplyList(int page ,String sid,boolean isRefresh){
        String url="";
        switch (type){
            case 1:
                url = "https://api.cinema.example/Api/Comment/movieReplyList";
                break;
            case 2:
                url = "https://api.cinema.example/Api/Comment/newsReplyList";
                break;
            case 3:
                url = "https://api.cinema.example/Api/Comment/goodsReplyList";
                break;
        }
        showProgress();
        HttpConnect.post(url,mSpUtils,mContext,page+"",size+"")
                .addParams("sid",sid)
                .build().execute(new DCallback<ReplyBean>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(ReplyBean replyBean) {
                closeProgress();
                if (null != replyBean.getList()&&replyBean.getList().size()>0){
                    mDatas.addAll(replyBean.getList());
                    adapter.notifyDataSetChanged();
                    if (page>0){
                        ReplyDetailActivity.this.page++;
                    }

                }
                // Whichever gesture started this load is finished here. The first load from
                // onCreate is in neither state, so nothing is closed then.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Loads the comment's author, text, time and avatar into the header views. Unlike the reply
     * calls, it uses one endpoint for every type, sends type as a parameter, and shows no progress
     * indicator.
     */
    public void commentDetail(String sid){
        String url ="https://api.cinema.example/Api/Comment/commentDetail";
        HttpConnect.post(url,mSpUtils,mContext)
                .addParams("sid",sid)
                .addParams("type",type+"")
                .build().execute(new DCallback<CommentInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(CommentInfo commentInfo) {
                // Only a code of 0 fills the header; any other code leaves the views as the layout
                // set them.
                if (0 == commentInfo.code){
                    if (null!=commentInfo){
                        mTvName.setText(commentInfo.getNickname());
                        mTvContent.setText(commentInfo.getContent());
                        mTvDate.setText(DateFormatUtil.formatTimestamp(commentInfo.getCreated_time()));
                        // A non-empty avatar is a path appended to the image host; an empty one
                        // shows the bundled head icon.
                        if (!"".equals(commentInfo.getAvatar())){
                            GlideUtil.getInstance().ImageLoad(mContext,"https://img.cinema.example"+commentInfo.getAvatar(),10,mImgIcon);
                        }else {
                            GlideUtil.getInstance().ImageLoad(mContext,R.mipmap.head_icon,10,mImgIcon);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Asks for the page after the field without changing the field; it moves only when that
        // page returns rows.
        newsReplyList(this.page + 1, sid, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Clearing the loaded rows first keeps the refreshed first page from being appended after
        // the old rows.
        page = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        newsReplyList(page,sid,true);
    }

    /**
     * Clears the box, focuses it and asks the input method to show the keyboard for it. Any draft
     * text is lost whenever the reply target changes.
     */
    public void setFocusEditTextAndShowSoftInput(EditText editText) {
        editText.setText("");
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }
}
