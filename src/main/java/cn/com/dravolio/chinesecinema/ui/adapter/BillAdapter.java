/*
 * Shows a list of account bills and runs a multi-select delete mode over them. getView gives each
 * bill an icon, a signed amount and a weekday plus month-day date. In delete mode it also shows a
 * checkbox whose ticked state is kept in the status map, keyed by list position. Each checkbox
 * click updates that map and then rewrites the delete and select-all buttons on the owning
 * MyBillActivity. setDeleting, checkAll and cleanStatus change the map in bulk and refresh the
 * list.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.BillList;
import cn.com.dravolio.chinesecinema.ui.activity.MyBillActivity;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.PriceUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillAdapter extends BaseAdapter {
    MyBillActivity activity;
    boolean isDeleting;
    /**
     * Inside this class, only getSelectedCount writes this value, so it is only as current as the
     * last count.
     */
    public  int lastSelectedIndex;

    /**
     * The context must be a MyBillActivity, because the click handler needs that activity's
     * buttons. Any other context fails this cast with a ClassCastException.
     */
    public BillAdapter(Context context, List datas) {
        super(context, datas);
        activity = (MyBillActivity) context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_bill, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        final BillList.Bill bill= (BillList.Bill) getItem(position);
        holder.mTvExplain.setText(bill.remark);
        // operate_type chooses the icon: "1" gives the ticket icon, "2" the set-meal icon, "3" the
        // recharge icon, and any other value, null included, the refund icon.
        if ("1".equals(bill.operate_type)){
            holder.mCivBill.setImageResource(R.mipmap.bill_film_ticket);
        }else if ("2".equals(bill.operate_type)){
            holder.mCivBill.setImageResource(R.mipmap.bill_set_meal);
        }else if ("3".equals(bill.operate_type)){
            holder.mCivBill.setImageResource(R.mipmap.bill_recharge);
        }else {
            holder.mCivBill.setImageResource(R.mipmap.bill_refund_ticket);
        }
        // A type of "1" gives a minus sign and anything else a plus. balance must parse as a
        // double; for example, "12.5" shows as "-" followed by PriceUtil's rendering of 12.5.
        if ("1".equals(bill.type)){
            holder.mTvIncome.setText("-"+
                    PriceUtil.toPriceDouble(Double.parseDouble(bill.balance)));
        }else {
            holder.mTvIncome.setText("+"+
                    PriceUtil.toPriceDouble(Double.parseDouble(bill.balance)));
        }
        // created_time is given in seconds
        Date date=new Date(Long.valueOf(bill.created_time)*1000L);
        holder.mTvWeek.setText(DateFormatUtil.getDayOfWeek(date));
        holder.mTvDate.setText(DateFormatUtil.getCustomMonth(date)+"-"+DateFormatUtil.getCustomDay(date));
        // The checkbox state is reapplied on every bind because a recycled row would otherwise
        // keep the tick of the entry it showed before.
        if (isDeleting){
            holder.mCbDelBill.setVisibility(View.VISIBLE);
            holder.mCbDelBill.setChecked(initStatu(position));
            holder.mCbDelBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (initStatu(position)) {
                        recordSelectStatus(position, false);
                    } else {
                        recordSelectStatus(position, true);
                    }
                    int selectedCount = getSelectedCount();
                    // For example, with two rows ticked the delete button reads "删除(2)" in the
                    // total_price colour. At zero it returns to the plain delete string in
                    // textcolor_88.
                    if (selectedCount!=0) {
                        activity.mBtnDeleteBill.setTextColor(activity.getResources().getColor(R.color.total_price));
                        activity.mBtnDeleteBill.setText("删除("+selectedCount+")");
                    }else{
                        activity.mBtnDeleteBill.setTextColor(activity.getResources().getColor(R.color.textcolor_88));
                        activity.mBtnDeleteBill.setText(activity.getResources().getString(R.string.delete));
                    }

                    // Ticking the last unticked row switches the select-all button to its cancel
                    // text. Unticking any row afterwards switches it back, and the isSelectedAll
                    // test stops the button being rewritten on every other click.
                    if (selectedCount==getCount()) {
                        activity.mBtnSelectedBill.setText(activity.getString(R.string.cancel_ckeck_all));
                        activity.isSelectedAll = true;
                    } else if (activity.isSelectedAll){
                        activity.mBtnSelectedBill.setText(activity.getString(R.string.check_all));
                        activity.isSelectedAll = false;
                    }
                }
            });
        }else {
            holder.mCbDelBill.setVisibility(View.GONE);
        }
        return convertView;
    }
    private void recordSelectStatus(int i, boolean b) {
        setStatu(i,b);
    }
    public Map<Integer,Boolean> status=new HashMap<>();

    /**
     * Reads lastSelectedIndex as the latest getSelectedCount call left it, so run that count
     * first; before any count the value is 0.
     */
    public Object getSelectedItem() {

        return getItem(lastSelectedIndex);
    }

    /**
     * Returns the position only when exactly one row is ticked, and -1 otherwise. For example,
     * only position 3 ticked gives 3, while positions 3 and 5 give -1.
     */
    public int getSelectedItemIndex() {

        int count = getSelectedCount();
        return count == 1 ? lastSelectedIndex : -1;
    }

    /**
     * lastSelectedIndex ends as the last true key in HashMap iteration order, which need not be
     * the highest position.
     */
    public int getSelectedCount(){
        int count = 0;

        for (Integer id : status.keySet())
        {
            if (status.get(id))
            {
                count++;
                lastSelectedIndex=id;
            }
        }
        return count;
    }

    /**
     * A position with no entry counts as unticked, and false is stored for it.
     */
    private boolean initStatu(int position) {
        if (getStatu(position)==null || !getStatu(position)){
            setStatu(position,false);
            return false;
        }
        return true;
    }

    /**
     * Leaving delete mode clears every tick first, so delete mode always starts again with nothing
     * selected.
     */
    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
        if (!isDeleting){
            cleanStatus();
        }
        notifyDataSetChanged();
    }

    /**
     * Keys are kept and only their values change. Replacing values is not a structural change, so
     * writing inside the keySet loop does not disturb the iteration.
     */
    public void cleanStatus() {
        for (Integer id : status.keySet())
        {
            status.put(id,false);
        }
        notifyDataSetChanged();

    }

    /**
     * With 5 entries, keys 0 to 4 become true, so getSelectedCount then equals getCount.
     */
    public void checkAll(){
        for (int i = 0; i < getCount(); i++) {
            status.put(i,true);
        }
        notifyDataSetChanged();
    }

    public Boolean getStatu(int index){
        return status.get(index);
    }

    public void setStatu(int index,boolean b){
        status.put(index,b);

    }

    static class ViewHolder {
        CheckBox mCbDelBill;
        TextView mTvWeek;
        TextView mTvDate;
        TextView mTvIncome;
        TextView mTvExplain;
        CircleImageView mCivBill;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
