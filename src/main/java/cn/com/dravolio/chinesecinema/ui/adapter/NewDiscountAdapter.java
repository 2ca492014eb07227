/*
 * Turns a list of DiscountInfo coupons into rows for a list view. Rows are recycled through a
 * ViewHolder kept as the view tag. Each call to getView fills the price, name, a styled block of
 * usage notes, the validity dates and a threshold label, and wires two buttons. Tapping the row
 * background flips the item's own visibility flag and refreshes the list, so the expanded state
 * lives in the data and survives recycling. Taps on the use button go to the OnItemClick callback.
 * Two position-to-boolean maps track single selection for film and goods coupons. They are created
 * by setType or setSetMeal, so one of those must run before any of the state methods.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 卡券列表适配器
 */
public class NewDiscountAdapter extends BaseAdapter {

    /**
     * 是否为 我的卡券 中的适配器
     */
    boolean isInMy;
    boolean isSetMeal;
    /**
     * 当前适配器展示的卡券类型
     */
    String type ;
    /**
     * 卡券ID
     */
    String[] discountId ;
    boolean isFirst=true;
    /**
     * 电影列表选中状态控制
     */
    public HashMap<Integer,Boolean> filmDiscountStatus;
    /**
     * 商品列表选中状态控制
     */
    public HashMap<Integer,Boolean> goodsDiscountStatus;


    /**
     * getView casts every item to DiscountInfo, so the list must hold only DiscountInfo objects.
     */
    public NewDiscountAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Must be set through setOnItemClick before any use button is tapped, because the listener
     * calls it without a null check.
     */
    private OnItemClick itemClick;

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {


        View rowView=convertView;
        final ViewHolder holder;
        // A null convertView means a new row: inflate it, bind a holder and keep it in the tag.
        // Otherwise reuse the holder stored on the recycled row.
        if (rowView == null) {
            rowView = getLayoutInflater().inflate(R.layout.item_new_discount, null);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // The price is rounded half-up to two decimals for display. For example, a price of 9.5
        // shows as 9.50 and 12.345 as 12.35.
        final DiscountInfo discountInfo = (DiscountInfo) getItem(position);
        // 卡券金额
        holder.mTvDiscountSum.setText(""+new BigDecimal(discountInfo.price).setScale(2, BigDecimal.ROUND_HALF_UP));
        // 卡券名称
        holder.mTvDiscountDead.setText(discountInfo.name);

        // Every section starts as an empty builder, so a missing field adds nothing when all five
        // are joined further down.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        SpannableStringBuilder builder1 = new SpannableStringBuilder("");
        SpannableStringBuilder builder2 = new SpannableStringBuilder("");
        SpannableStringBuilder builder3 = new SpannableStringBuilder("");
        SpannableStringBuilder builder4 = new SpannableStringBuilder("");

        // 可用门店
        String stringTemp;
        // A section is built only when its field is neither null nor empty.
        if (discountInfo.use_cinema!=null && !discountInfo.use_cinema.equals("")){
            // 特殊厅不可用时附加特殊说明
            if (discountInfo.type == 1 && (discountInfo.coupon_type == 3 || discountInfo.coupon_type == 4)
                    && !discountInfo.open_special_hall){
                // The special-hall explanation is added under the same condition that later sets
                // the label to "特殊厅不可用": type 1, coupon_type 3 or 4, and the special hall closed.
                stringTemp="可用门店：\n"+discountInfo.use_cinema+"\n"+discountInfo.special_explain+"\n\n";
            }else {
                stringTemp="可用门店：\n"+discountInfo.use_cinema+"\n\n";
            }
            builder = new SpannableStringBuilder(stringTemp);
            // The span from 0 to 5 covers exactly the five-character heading "可用门店：", including
            // the full-width colon, so only the heading is black and bold.
            builder.setSpan(new ForegroundColorSpan(Color.BLACK),0,5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (discountInfo.limit_goods!=null && !discountInfo.limit_goods.equals("")){
            stringTemp="可兑卖品：\n"+discountInfo.limit_goods+"\n\n";
            builder1 = new SpannableStringBuilder(stringTemp);
            builder1.setSpan(new ForegroundColorSpan(Color.BLACK),0,5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //有效期
        if (discountInfo.coupon_expire!=null && !discountInfo.coupon_expire.equals("")){
            stringTemp="有效期：\n"+discountInfo.coupon_expire+"\n\n";
            builder2 = new SpannableStringBuilder(stringTemp);
            // The heading "有效期：" is only four characters long, so this span ends at 4 instead of
            // 5.
            builder2.setSpan(new ForegroundColorSpan(Color.BLACK),0,4,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder2.setSpan(new StyleSpan(Typeface.BOLD),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //使用场景
        if (discountInfo.use_scenarios!=null && !discountInfo.use_scenarios.equals("")){
            stringTemp="使用场景：\n"+discountInfo.use_scenarios+"\n\n";
            builder3 = new SpannableStringBuilder(stringTemp);
            builder3.setSpan(new ForegroundColorSpan(Color.BLACK),0,5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder3.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //使用细则
        if (discountInfo.coupon_rules!=null && !discountInfo.coupon_rules.equals("")){
            // This section has no trailing blank lines because it is always appended last.
            stringTemp="使用细则：\n"+discountInfo.coupon_rules;
            builder4 = new SpannableStringBuilder(stringTemp);
            builder4.setSpan(new ForegroundColorSpan(Color.BLACK),0,5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder4.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The sections are appended in a fixed order: stores, goods, expiry, scenarios, rules.
        // Each keeps its own heading spans.
        holder.remarkTv.setText(builder.append(builder1).append(builder2).append(builder3).append(builder4));
        // 有效期起止日期
        String startDate=DateFormatUtil.getDateStr1(new Date(discountInfo.start_time*1000L));
        String endDate=DateFormatUtil.getDateStr1(new Date(discountInfo.end_time*1000L));
        holder.timeTv.setText(startDate+" — "+endDate);

        // 满多少钱可用
        if (discountInfo.limitMoney != 0){
            // Later checks overwrite earlier ones, which sets a priority. For example, limitMoney
            // 30 with a non-empty goods list shows "部分商品可用". A type 1 coupon with coupon_type 3
            // and the special hall closed shows "特殊厅不可用" whatever else applies. One of the first
            // three branches always sets a label. getGoods() must not return null.
            holder.discountInfoTv.setText("满" + discountInfo.limitMoney + "元可用");
        }
        // 部分商品可用
        if(discountInfo.getGoods().size() != 0){
            holder.discountInfoTv.setText("部分商品可用");
        }
        // 无门槛
        if(discountInfo.limitMoney == 0 && discountInfo.getGoods().size() == 0){
            holder.discountInfoTv.setText("无门槛");
        }
        if (discountInfo.type == 1){
            if (discountInfo.coupon_type == 3 || discountInfo.coupon_type == 4 ){
                if (!discountInfo.open_special_hall){
                    holder.discountInfoTv.setText("特殊厅不可用");
                }
            }
        }

        final View remarkLayout = holder.remarkLayout;
        final CheckBox checkbox = holder.checkbox;
        // The expansion state is taken from the item and not from the recycled view, so a reused
        // row never shows the previous item's state.
        if (discountInfo.visibility) {
            remarkLayout.setVisibility(View.VISIBLE);
            checkbox.setChecked(true);
        } else {
            remarkLayout.setVisibility(View.GONE);
            checkbox.setChecked(false);
        }

        holder.useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 背景布局
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle writes to discountInfo.visibility so that the refresh triggered by
                // notifyDataSetChanged re-applies the same state through the branch above.
                if(remarkLayout.getVisibility() == View.GONE){
                    discountInfo.visibility = true;
                    checkbox.setChecked(true);
                    remarkLayout.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                } else {
                    discountInfo.visibility = false;
                    checkbox.setChecked(false);
                    remarkLayout.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        });

        // Coupon type 4 shows the "核销" label and its remark. All other types hide the details view
        // but keep its space, and show "使用".
        if (discountInfo.coupon_type == 4) {
            holder.useBtn.setText("核销");
            holder.detailsTv.setVisibility(View.VISIBLE);
            holder.detailsTv.setText(discountInfo.remark);
        } else {
            // 使用
            holder.detailsTv.setVisibility(View.INVISIBLE);
            holder.useBtn.setText("使用");
        }
        holder.useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the callback receives the
                // position of the item shown when the row was last filled.
                itemClick.onItemClick(position);
            }
        });

        // The label shows the day count that DateFormatUtil.getTimeDistance returns between the
        // current time and end_time.
        holder.tv1.setText("有效期（"+DateFormatUtil.getTimeDistance(new Date(System.currentTimeMillis()),new Date(discountInfo.end_time*1000L))+"天）：");
        // 无门槛卡券布局隐藏
        if (holder.discountInfoTv.getText().toString().equals("无门槛")){
            holder.wumenkanTv.setVisibility(View.VISIBLE);
            holder.discountInfoTv.setVisibility(View.GONE);
        }else {
            holder.wumenkanTv.setVisibility(View.INVISIBLE);
            holder.discountInfoTv.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    public void setInMy(boolean isInMy){
        this.isInMy=isInMy;
    }

    /**
     * Replaces the goods selection map with a new empty one, which drops any earlier goods
     * selections.
     */
    public void setSetMeal(boolean isSetMeal) {
        this.isSetMeal = isSetMeal;
        goodsDiscountStatus = new HashMap<>();
    }

    public void setDiscountId(String[] discountId) {
        this.discountId = discountId;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
    /**
     * Always resets the film selection map. The goods map is recreated only when type is "2", so
     * with other types, goods selections depend on setSetMeal having created the map.
     */
    public void setType(String type){
        this.type=type;
        filmDiscountStatus = new HashMap<>();
        if ("2".equals(type)){
            goodsDiscountStatus = new HashMap<>();
        }
    }

    /**
     * Gives single selection: every stored position is set to false, then the given one to true.
     * For example, {0:true, 2:false} with position 3 becomes {0:false, 2:false, 3:true}. Only
     * existing keys are updated inside the loop, and the new key is added after it.
     */
    public void clearFilmStates(int position) {
        for (Integer pos : filmDiscountStatus.keySet()) {
            filmDiscountStatus.put(pos, false);
        }
        filmDiscountStatus.put(position, true);
    }

    /**
     * Returns null, not false, for a position never stored, so unboxing the result directly would
     * throw.
     */
    public Boolean getFilmStates(int pos) {
        return filmDiscountStatus.get(pos);
    }

    public void setFilmStates(int position, boolean isClick) {
        filmDiscountStatus.put(position, isClick);
    }

    public void clearGoodsStates(int position) {
        for (Integer pos : goodsDiscountStatus.keySet()) {
            goodsDiscountStatus.put(pos, false);
        }
        goodsDiscountStatus.put(position, true);
    }

    public Boolean getGoodsStates(int pos) {
        return goodsDiscountStatus.get(pos);
    }

    public void setGoodsStates(int position, boolean isClick) {
        goodsDiscountStatus.put(position, isClick);
    }

    /** 展开 **/
    private void animOpen(final View view, final DiscountInfo discountInfo) {
        view.setVisibility(View.VISIBLE);
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);

                int measuredHeight = view.getMeasuredHeight();
                discountInfo.height = measuredHeight;
                // 创建展开动画
                ValueAnimator animator = createDropAnim(view, 0, measuredHeight);
                animator.start();
            }
        });
    }

    /** 关闭 **/
    private void animClose(final View view) {
        // Animates from the current height down to 0 and hides the view only when the animation
        // ends, so it stays visible while shrinking.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnim(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    /**
     * On each frame, the animated integer is written into the view's layout-params height and the
     * params are re-applied. The view must already have layout params, or getLayoutParams returns
     * null.
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view report its natural size even if it has not
     * been laid out. The result is returned as [width, height].
     */
    public int[] unDisplayViewSize(View view) {
        int[] widthAndHeight = new int[2];
        int width = 0;
        int height = 0;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthMeasureSpec, heightMeasureSpec);

        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();

        widthAndHeight[0] = width;
        widthAndHeight[1] = height;

        return widthAndHeight;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, using the ids declared for
     * each field in this holder's binder.
     */
    static class ViewHolder{
        TextView mTvDiscountSum;
        TextView mTvDiscountDead;
        /** 备注 */
        TextView remarkTv;
        /** 有效期时间 **/
        TextView timeTv;
        /** 下拉框显示信息 **/
        TextView discountInfoTv;
        RelativeLayout remarkLayout;
        CheckBox checkbox;
        /** 整个item布局 */
        LinearLayout bgLayout;
        /** 使用按钮 */
        TextView useBtn;
        /** 详情 */
        TextView detailsTv;
        TextView tv1;
        /** 无门槛布局 */
        TextView wumenkanTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the adapter position of the row whose use button was tapped.
     */
    public interface OnItemClick {
        void onItemClick(int pos);
    }
}
