/*
 * Shows goods comments in a RecyclerView using an order-style row layout. onCreateViewHolders
 * inflates the row, and the holder binds its views. onBindViewHolders reads the Comment at the
 * position, hides the order button and play-time line, and loads the image. It fills in the name,
 * detail and creation date, and passes grade-button clicks to the listener with the row position.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.info.CommentGoodsInfo;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.Date;
import java.util.List;

public class GoodsCommentAdapter extends BaseRecycleAdapter<GoodsCommentAdapter.MyViewHolder> {
    OnViewClickListener listener;
    Activity activity;

    public GoodsCommentAdapter(Context context, List dataList, OnViewClickListener listener) {
        super(context, dataList);
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }


    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_comment_goods, parent, false));
    }

    class MyViewHolder extends BaseRecycleAdapter.ViewHolder {
        ImageView mIvOrder;
        Button mBtnGrade;
        Button mBtnOrder;
        TextView mTvOrder;
        TextView mTvFilmPlayTime;
        TextView mTvOrderDescribe;
        TextView mTvFilmRoomNo;
        TextView mTvOrderPriceOrDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    @Override
    public void onBindViewHolders(MyViewHolder holder, int position) {
        CommentGoodsInfo.Comment comment = (CommentGoodsInfo.Comment) mDatas.get(position);
        // Visibilities are set on every bind, so a reused holder shows the same set of views for
        // each comment.
        holder.mBtnGrade.setVisibility(View.VISIBLE);
        holder.mBtnOrder.setVisibility(View.GONE);
        holder.mTvFilmPlayTime.setVisibility(View.GONE);
        String s = "https://oss.cinema.example" + comment.getImages();
        GlideUtil.getInstance().ImageLoad(getContext(), s, 0, holder.mIvOrder);
        holder.mTvOrder.setText(comment.getName());
        holder.mTvOrderDescribe.setText(comment.getDetail());
        holder.mTvFilmRoomNo.setText("");
        // created_time is in seconds. The 1000L factor makes the product a long, so the
        // milliseconds cannot wrap as int arithmetic would.
        holder.mTvOrderPriceOrDate.setText(DateFormatUtil.getDateStr(new Date(comment.getCreated_time() * 1000L)));
        holder.mBtnGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound, and clicks do nothing
                // when no listener was given.
                if (listener != null)
                    listener.onViewClick(view, position);
            }
        });
    }
}
