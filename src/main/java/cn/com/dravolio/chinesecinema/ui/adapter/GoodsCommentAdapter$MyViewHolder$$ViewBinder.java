/*
 * Connects a goods-comment row's holder to its layout views. bind looks up each of eight view ids
 * in the source, casts each view to the matching field's type and stores it. unbind sets the same
 * eight fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class GoodsCommentAdapter$MyViewHolder$$ViewBinder<T extends GoodsCommentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id, or a view that cannot be cast to the field's type, makes bind report an
        // error naming the quoted field, so the row layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
        target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
        view = finder.findRequiredView(source, R.id.btn_grade, "field 'mBtnGrade'");
        target.mBtnGrade = finder.castView(view, R.id.btn_grade, "field 'mBtnGrade'");
        view = finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder'");
        target.mBtnOrder = finder.castView(view, R.id.btn_order, "field 'mBtnOrder'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
        target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
        view = finder.findRequiredView(source, R.id.tv_film_play_time, "field 'mTvFilmPlayTime'");
        target.mTvFilmPlayTime = finder.castView(view, R.id.tv_film_play_time, "field 'mTvFilmPlayTime'");
        view = finder.findRequiredView(source, R.id.tv_order_describe, "field 'mTvOrderDescribe'");
        target.mTvOrderDescribe = finder.castView(view, R.id.tv_order_describe, "field 'mTvOrderDescribe'");
        view = finder.findRequiredView(source, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
        target.mTvFilmRoomNo = finder.castView(view, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
        view = finder.findRequiredView(source, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
        target.mTvOrderPriceOrDate = finder.castView(view, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, the holder's fields stay null until bind runs again, and the holder no
        // longer keeps the row's views reachable.
        target.mIvOrder = null;
        target.mBtnGrade = null;
        target.mBtnOrder = null;
        target.mTvOrder = null;
        target.mTvFilmPlayTime = null;
        target.mTvOrderDescribe = null;
        target.mTvFilmRoomNo = null;
        target.mTvOrderPriceOrDate = null;
    }
}
