/*
 * Shows recommended goods categories as cards with a cover image and a name, sized from the screen
 * width. onBindViewHolder picks the size and margins by position: position 1 is a tall card and
 * every other position is a square, and each card gets a 5dp gap on either its left or right side.
 * An entry whose category_id equals 查看更多 gets a 60dp bottom margin instead of 10dp and has its
 * name bar hidden. Tapping it opens ShopMainActivity without a category, while other entries pass
 * their category_id.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsBean;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecGoodsAdapter extends RecyclerView.Adapter<RecGoodsAdapter.RecGoodsView> {
    private List<RecGoodsBean.RecGoodsInfos> goodsBeanList;

    public RecGoodsAdapter(List<RecGoodsBean.RecGoodsInfos> list) {
        goodsBeanList = list;
    }

    @Override
    public RecGoodsView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_shop, parent, false);
        return new RecGoodsView(view);
    }

    @Override
    public void onBindViewHolder(final RecGoodsView holder, final int position) {
        // Position 1 is half the screen width minus 25dp wide, and twice that plus 10dp tall,
        // which equals two square cards plus one 10dp bottom margin. For example, on a 1080px
        // screen where dp2Px(25) is 75 and dp2Px(10) is 30, the card is 465 wide and 960 tall.
        if (position == 1) {
            int width=  (DeviceUtil.getScreenWidth(App.mContext) / 2 -UIUtils.dp2Px(25));
            int height = (DeviceUtil.getScreenWidth(App.mContext) / 2 -UIUtils.dp2Px(25)) * 2+ UIUtils.dp2Px(10);

            // The cast requires the card's parent in item_main_shop to be a LinearLayout; any
            // other parent type makes it throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            if (goodsBeanList.get(position).category_id.equals("查看更多")){
                layoutParams.setMargins(UIUtils.dp2Px(5), 0, 0, UIUtils.dp2Px(60));
            }else {
                layoutParams.setMargins(UIUtils.dp2Px(5), 0, 0, UIUtils.dp2Px(10));
            }
            holder.layout.setLayoutParams(layoutParams);
            // A null or empty cover falls back to the bundled taide drawable. Otherwise the cover
            // path is appended to a fixed base URL and loaded at the card's pixel size.
            if (TextUtils.isEmpty(goodsBeanList.get(position).cover)){
                Glide.with(App.mContext).load(R.drawable.taide).into(holder.imageView);
            }else {
                GlideUtil.getInstance().ImageLoad(App.mContext, "https://oss.example" + goodsBeanList.get(position).cover, 0,
                        holder.imageView, width,height);
            }
        } else {
            // Every other position is a square card with the same width as position 1.
            int width=  (DeviceUtil.getScreenWidth(App.mContext) / 2 - UIUtils.dp2Px(25));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;

            // Positions 0 and 2, and odd positions from 3 on, get the 5dp gap on the right. Even
            // positions from 4 on, like position 1, get it on the left; for example, position 5
            // gets a right margin and position 6 a left one.
            if (position == 0 || position == 2) {
                if (goodsBeanList.get(position).category_id.equals("查看更多")){
                    layoutParams.setMargins(0, 0, UIUtils.dp2Px(5), UIUtils.dp2Px(60));
                }else {
                    layoutParams.setMargins(0, 0, UIUtils.dp2Px(5), UIUtils.dp2Px(10));
                }
            } else if (position >= 3) {
                if (position % 2 == 1) {
                    if (goodsBeanList.get(position).category_id.equals("查看更多")){
                        layoutParams.setMargins(0, 0, UIUtils.dp2Px(5), UIUtils.dp2Px(60));
                    }else {
                        layoutParams.setMargins(0, 0, UIUtils.dp2Px(5), UIUtils.dp2Px(10));
                    }
                } else {
                    if (goodsBeanList.get(position).category_id.equals("查看更多")){
                        layoutParams.setMargins(UIUtils.dp2Px(5), 0, 0, UIUtils.dp2Px(60));
                    }else {
                        layoutParams.setMargins(UIUtils.dp2Px(5), 0, 0, UIUtils.dp2Px(10));
                    }
                }
            }
            // Uses the same cover fallback as position 1, loaded at width by width.
            if (TextUtils.isEmpty(goodsBeanList.get(position).cover)){
                Glide.with(App.mContext).load(R.drawable.taide).into(holder.imageView);
            }else {
                GlideUtil.getInstance().ImageLoad(App.mContext, "https://oss.example" + goodsBeanList.get(position).cover, 0,
                        holder.imageView, width,width);
            }

            holder.layout.setLayoutParams(layoutParams);
        }

     // equals is called on category_id, so every entry needs a non-null category_id or binding
     // throws. Visibility is set in both branches because holders are reused.
     if (goodsBeanList.get(position).category_id.equals("查看更多")){
         holder.bottomLayout.setVisibility(View.GONE);
     }else {
         holder.bottomLayout.setVisibility(View.VISIBLE);
     }

        // Both branches start ShopMainActivity with type 0 through App.mContext.
        // FLAG_ACTIVITY_NEW_TASK is set because starting an activity from a context that is not an
        // Activity requires it.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsBeanList.get(position).category_id.equals("查看更多")) {
                    Intent intent = new Intent();
                    intent.setClass(App.mContext, ShopMainActivity.class);
                    intent.putExtra("type", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(App.mContext, ShopMainActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("category_id", goodsBeanList.get(position).category_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.mContext.startActivity(intent);
                }

            }
        });

        holder.textView.setText(goodsBeanList.get(position).category_name);

    }

    @Override
    public int getItemCount() {
        return goodsBeanList.size();
    }

    /**
     * Views are looked up once per holder. layout is a CardView whose layout params the bind step
     * casts to LinearLayout.LayoutParams.
     */
    public class RecGoodsView extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        CardView layout;

        RelativeLayout bottomLayout;
        public RecGoodsView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.goodsIv);
            textView = itemView.findViewById(R.id.goodsTv);
            layout = itemView.findViewById(R.id.layout);
            bottomLayout=itemView.findViewById(R.id.bottomLayout);
        }
    }


}
