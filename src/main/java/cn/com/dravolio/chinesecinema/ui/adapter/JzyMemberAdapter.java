/*
 * Shows a list of member card offers, one item_jzy_member row per JzyMemberCardBean.MemberBean.
 * The list starts empty and is replaced wholesale by setData, which also tells the RecyclerView to
 * rebind. getItemCount and onBindViewData both read the same current list. Views are looked up
 * once in the holder's constructor and reused on every bind.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.JzyMemberCardBean;

import java.util.ArrayList;
import java.util.List;

public class JzyMemberAdapter extends RecycleAdapter<JzyMemberAdapter.JzyMemberViewHolder> {
    private Context context;

    /**
     * Non-null after construction unless setData is passed null, in which case getItemCount
     * throws.
     */
    private List<JzyMemberCardBean.MemberBean> memberBeans;


    public JzyMemberAdapter(Context context) {
        super(context);
        this.context=context;
        // Starting empty means the list reports zero rows until setData is called.
        memberBeans=new ArrayList<>();
    }


    @Override
    public JzyMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.item_jzy_member,parent,false);
        return new JzyMemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return memberBeans.size();
    }

    @Override
    public void onBindViewData(JzyMemberViewHolder holder, int position) {
        // position indexes the current memberBeans list; the bind fills four text views straight
        // from the bean's fields.
        final JzyMemberCardBean.MemberBean bean=memberBeans.get(position);
        holder.tvMemberName.setText(bean.name);
        holder.tvMemberDesc.setText(bean.explain);
        holder.tvMemberPrice.setText(bean.price);
        holder.tvMemberDetail.setText(bean.detail);
        // Wraps init_card_period in a fixed pattern, e.g. 12 gives "(有效期12个月)".
        holder.tvInitCardPeriod.setText("(有效期"+bean.init_card_period+"个月)");
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show only after another notifyDataSetChanged.
     */
    public void setData(List<JzyMemberCardBean.MemberBean> data){
        this.memberBeans = data;
        notifyDataSetChanged();
    }

    public class JzyMemberViewHolder extends RecyclerView.ViewHolder{
        public TextView tvMemberName,tvMemberDesc,tvMemberPrice,tvInitCardPeriod,tvMemberDetail;
        public ImageView imgTop;

        /**
         * Each findViewById result is cast, so an id bound to another widget type throws
         * ClassCastException, and a missing id leaves the field null.
         */
        public JzyMemberViewHolder(View itemView) {
            super(itemView);
            tvMemberName=(TextView)itemView.findViewById(R.id.tv_member_name);
            tvMemberDesc=(TextView)itemView.findViewById(R.id.tv_member_desc);
            tvMemberPrice=(TextView)itemView.findViewById(R.id.tv_member_price);
            tvInitCardPeriod=(TextView)itemView.findViewById(R.id.tv_init_card_period);
            tvMemberDetail=(TextView)itemView.findViewById(R.id.tv_member_detail);
            imgTop=(ImageView)itemView.findViewById(R.id.img_top);
        }
    }
}
