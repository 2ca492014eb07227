/*
 * Lists member cards and coiling coupons in one RecyclerView, and each entry's runtime class
 * decides how it is drawn. getItemViewType returns the position itself. onCreateViewHolder
 * therefore inflates item_member_card with a MemberHolder only for position 0, and item_my_member
 * with a MyMemberHolder for every later position. onBindViewHolder binds
 * CoilingDetail.CoilingInfoBean entries into MyMemberHolder, and every other entry, null included,
 * into MemberHolder. For that reason position 0 must hold the card entry or null, and later
 * positions must hold coupon beans. Each tap on a bound control is forwarded with its view and
 * position to the OnClickListener, if one is set.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.CoilingDetail;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class MyMemberAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Holds coupon beans, card info and null side by side. The element's class, not a type field,
     * picks the binding.
     */
    private List mDatas;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MyMemberAdapter(Context context, List datas){
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType equals the position, so 0 means the first row.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_card,parent,false);
            holder = new MemberHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_member,parent,false);
            holder = new MyMemberHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object data = mDatas.get(position);
        if (data instanceof CoilingDetail.CoilingInfoBean){
            // Any exception while binding a coupon is caught, and the row is left as it was.
            // Examples are a null type or a holder of the other class.
            try {
                MyMemberHolder memberHolder = (MyMemberHolder) holder;
                CoilingDetail.CoilingInfoBean coilingInfoBean = (CoilingDetail.CoilingInfoBean) data;
                // Type "1" counts uses and shows the number in parentheses, so 3 becomes "(3次)".
                // Any other type shows the end date instead.
                boolean typeIsTrue = coilingInfoBean.getType().equals("1");
                memberHolder.mTvTitle.setText(coilingInfoBean.getName()); //券名
                memberHolder.mTvpriceMsg.setText(typeIsTrue ? "可用次数：" : "有效期限：");   //显示"可用次数"或"有效期限"
                memberHolder.mTvprice.setText(typeIsTrue ? ("(" + coilingInfoBean.getNumber() + "次)")
                        :(DateUtil.getDateString("yyyy-MM-dd", coilingInfoBean.getEnd_time()*1000L))); //次数或者有效日期
                // The times and pay labels are hidden on every coupon row.
                memberHolder.mTvTimes.setVisibility(View.GONE);
                memberHolder.mTvPay.setVisibility(View.GONE);
                // Types 1 and 2 each get their own background and text color. Any other type falls
                // back to the generic member icon with the type-1 color.
                if ("1".equals(coilingInfoBean.getType())){
                    memberHolder.setView(R.mipmap.ic_coiling_tims, R.color.coiling_times);
                }else if("2".equals(coilingInfoBean.getType())){
                    memberHolder.setView(R.mipmap.ic_coiling_data, R.color.coiling_date);
                }else {
                    memberHolder.setView(R.drawable.icon_member, R.color.coiling_times);
                }
                memberHolder.mImgBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null){
                            onClickListener.onViewClick(v, position);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }else{
            // The cast to MemberHolder holds only when this row's holder was created for position
            // 0.
            MemberHolder memberHolder = (MemberHolder) holder;
            // A non-null entry is a bound card. The add prompt and control bar are hidden, and the
            // logo and card number are shown.
            if (data != null){
                MemberCard.CardInfo videoBean = (MemberCard.CardInfo) data;
                memberHolder.mLlLogo.setVisibility(View.GONE);
                memberHolder.mLlControl.setVisibility(View.GONE);
                memberHolder.mTvNumber.setVisibility(View.VISIBLE);
                memberHolder.mImgLogo.setVisibility(View.VISIBLE);

                // The logo loads only when the image path is non-null and non-empty. The relative
                // path is appended to a fixed base address.
                if (videoBean.getImage() != null && !"".equals(videoBean.getImage())){
                    GlideUtil.getInstance().ImageLoadNoDef(mContext,"https://oss.cinema.example"+ videoBean.getImage(),0,memberHolder.mImgLogo);
                }
                memberHolder.mTvNumber.setText("NO."+ videoBean.getCard_number());

                memberHolder.mImgLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null){
                            onClickListener.onViewClick(v, position);
                        }
                    }
                });

                // The logo and unbind taps report the same position, so the listener tells them
                // apart by the View passed in.
                memberHolder.mLlUnBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null){
                            onClickListener.onViewClick(v, position);
                        }
                    }
                });
            }else{
                // A null entry means no card is bound. Only the add prompt is shown, and tapping
                // it reports this position.
                memberHolder.mLlLogo.setVisibility(View.VISIBLE);
                memberHolder.mLlControl.setVisibility(View.GONE);
                memberHolder.mTvNumber.setVisibility(View.GONE);
                memberHolder.mImgLogo.setVisibility(View.GONE);

                memberHolder.mLlLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null){
                            onClickListener.onViewClick(v, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so a holder is only reused
        // for the same position. onCreateViewHolder tests only for 0.
        return position;
    }

    public class MyMemberHolder extends RecyclerView.ViewHolder {
        TextView mTvprice, mTvpriceMsg, mTvTitle,mTvTimes,mTvPay;
        ImageView mImgBg;
        public MyMemberHolder(View itemView) {
            super(itemView);
            mTvprice = (TextView) itemView.findViewById(R.id.item_coiling_price);
            mTvpriceMsg = (TextView) itemView.findViewById(R.id.item_price_msg);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_coiling_title);
            mTvTimes = (TextView) itemView.findViewById(R.id.item_coiling_tims);
            mTvPay = (TextView) itemView.findViewById(R.id.item_coiling_pay);
            mImgBg = (ImageView) itemView.findViewById(R.id.item_coiling_bg);
            // The row height is 11/19 of the screen width. For a 1080 px wide screen that is 11880
            // / 19 = 625 px after integer division. Multiplying before dividing keeps the
            // fraction.
            itemView.getLayoutParams().height = (DeviceUtil.getScreenWidth(mContext)) * 11 / 19;
        }

        /**
         * Loads src into the background image and applies the color to all five text views. The
         * color is a resource id resolved through the context.
         */
        public void setView(int src, int color){
            GlideUtil.getInstance().ImageLoadNoDef(mContext,src,0,mImgBg);
            mTvTitle.setTextColor(mContext.getResources().getColor(color));
            mTvprice.setTextColor(mContext.getResources().getColor(color));
            mTvpriceMsg.setTextColor(mContext.getResources().getColor(color));
            mTvTimes.setTextColor(mContext.getResources().getColor(color));
            mTvPay.setTextColor(mContext.getResources().getColor(color));
        }
    }

    public class MemberHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlLogo;
        LinearLayout mLlControl;
        LinearLayout mLlUnBind;
        ImageView mImgLogo;
        TextView mTvNumber;
        public MemberHolder(final View itemView) {
            super(itemView);
            mLlLogo = (LinearLayout) itemView.findViewById(R.id.ll_meber_add);
            mLlControl = (LinearLayout) itemView.findViewById(R.id.ll_member_title);
            mLlUnBind = (LinearLayout)itemView.findViewById(R.id.ll_member_unbind);
            mImgLogo = (ImageView) itemView.findViewById(R.id.img_member_logo);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_card_number);
            // Only the add prompt gets a height: 11/19 of the screen width minus 16dp in pixels.
            // For example, (1080 - 48) * 11 / 19 = 597 when 16dp is 48 px.
            mLlLogo.getLayoutParams().height = (DeviceUtil.getScreenWidth(mContext) - DeviceUtil.dpTopx(mContext,16.0F)) * 11 / 19;
        }
    }

    public interface OnClickListener{
        /**
         * Receives the tapped view and the position that was bound when the listener was attached.
         */
        void onViewClick(View v, int position);
    }
}
