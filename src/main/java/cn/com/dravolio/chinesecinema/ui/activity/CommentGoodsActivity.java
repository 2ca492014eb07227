/*
 * A form for rating and reviewing a purchased sale item, passed in the intent under "goods_info".
 * The item fills the header. Three RatingBars update sevice, spee and delish through
 * onRatingChanged, and the radio group sets type. A text watcher shows the live length of the
 * review. The confirm button reaches onClick through the binder, and comment then checks the text
 * and posts the review. If the server reports is_ok, the activity returns result 107 with the
 * server's message and closes.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.info.CommentGoodsInfo;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentGoodsActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {


    TopMenu mTmTitle;
    ImageView mImgCover;
    TextView mTvName;

    TextView mTvPrice;
    TextView mTvCurrentNumber;
    EditText mEtComment;
    TextView mTvSetMealDiscount;
    TextView mTvSetMealDetail;
    RatingBar mTvService;
    RatingBar mTvSpee;
    RatingBar mTvDelish;
    RadioGroup mRgSlect;
    RadioButton mRbType1;

    CommentGoodsInfo.Comment comment;
    /**
     * Scores are stored on a ten-point scale; if a bar is never touched, 10 is sent, the
     * equivalent of five stars.
     */
    float sevice = 10;
    float spee = 10;
    float delish = 10;
    /**
     * Starts at 1 to match the radio button checked in initView.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_goods);
        ButterKnife.bind(this);
        // The header is filled only when this is present, but submitting in comment() reads
        // goods_id and orderform_id from it.
        comment = (CommentGoodsInfo.Comment)getIntent().getSerializableExtra("goods_info");
        initView();
    }


    private void initView() {
        mTmTitle.setTitle("卖品评论");
        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if(comment!=null) {
            mTvName.setText(comment.getName());
            mTvPrice.setText(Tool.toPriceString(comment.getPrice()));
            mTvSetMealDiscount.setText("");
            mTvSetMealDetail.setText(comment.getDetail());
            mTvSetMealDetail.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().ImageLoad(mContext, "https://oss.cinema-app.example"+comment.getImages(), 0, mImgCover);
        }
        // This runs before the checked-change listener is registered, so type keeps its initial 1
        // instead of being set by the listener.
        mRbType1.setChecked(true);
        mTvService.setOnRatingBarChangeListener(this);
        mTvSpee.setOnRatingBarChangeListener(this);
        mTvDelish.setOnRatingBarChangeListener(this);
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text, spaces included. Validation uses the trimmed text, so "
                // abcde " shows 8 but counts as 5 and is rejected.
                mTvCurrentNumber.setText(s.length() + "");
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRgSlect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves type unchanged.
                switch (checkedId) {
                    case R.id.type_1:
                        type = 1;
                        break;
                    case R.id.type_2:
                        type = 2;
                        break;
                }
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Doubles the star value, so 3.5 stars stores 7.0. Changes made in code update the scores
        // too, since fromUser is ignored.
        switch (ratingBar.getId()) {
            case R.id.comment_sevice:
                sevice = rating * 2;
                break;
            case R.id.comment_spee:
                spee = rating * 2;
                break;
            case R.id.comment_delish:
                delish = rating * 2;
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        comment();
    }

    public void comment() {
        String content = mEtComment.getText().toString().trim();
        if (type == 0) {
            ToastUtils.showShortToast(mContext, "请选择！");
            return;
        }
        // This local shadows the comment field, which is why the request below reads the item
        // through this.comment.
        String comment = mEtComment.getText().toString().trim();
        if ("".equals(comment)) {
            ToastUtils.showShortToast(mContext, "评论内容不能为空！");
            return;
        }
        // Bounds apply to the trimmed text and are inclusive: 6 to 100 characters pass, while 5 or
        // 101 are rejected.
        if (comment.length() < 6) {
            ToastUtils.showShortToast(mContext, "评论至少6个字！");
            return;
        }
        if (comment.length() > 100) {
            ToastUtils.showShortToast(mContext, "评论不能超过100字！");
            return;
        }
        // Scores go as float strings, such as "7.0" or the default "10.0"; content is the trimmed
        // review text.
        HttpConnect.post("https://platform.cinema-app.example/Api/Comment/goodsComment",mSpUtils,mContext)
                .addParams("goods_id",""+this.comment.getGoods_id())
                .addParams("speed_stars", ""+spee)
                .addParams("palate_stars", ""+delish)
                .addParams("server_stars", ""+sevice)
                .addParams("type", ""+type)
                .addParams("content", content)
                .addParams("orderform_id", this.comment.getOrderform_id())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the form stays open with its input intact, so the user can submit
                // again.
                connectError();
            }

            @Override
            public void onResponse(String response) {
                closeProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("message");
                    // Expects a JSON body with a top-level "message" and a nested content.is_ok
                    // flag; any missing key goes to the JSONException branch.
                    Boolean is_ok = jsonObject.getJSONObject("content").getBoolean("is_ok");
                    // When is_ok is false, nothing is shown and the screen stays open. A malformed
                    // body shows a toast.
                    if (is_ok) {
                        // The launching intent is reused to carry the server message back under
                        // "msg" with result code 107.
                        Intent intent = getIntent();
                        intent.putExtra("msg", msg);
                        CommentGoodsActivity.this.setResult(107, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "评论失败！");
                }
            }
        });
    }
}
