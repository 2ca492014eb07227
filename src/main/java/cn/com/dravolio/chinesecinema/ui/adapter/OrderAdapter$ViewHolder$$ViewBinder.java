/*
 * Binds the nine view fields of OrderAdapter.ViewHolder to the widgets of one list row and clears
 * them again. ButterKnife.bind, called from the ViewHolder constructor with the inflated row,
 * reaches bind with that row as source. Each field is filled by resource id, and unbind drops all
 * nine references.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every field follows the same pattern. findRequiredView locates the view under source by
        // id and fails, naming the quoted field, when the row has no such id. castView then
        // converts it to the field's widget type, so a wrong widget type in item_order is reported
        // against that field.
        target.mIvOrder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'"), R.id.iv_order, "field 'mIvOrder'");
        target.mBtnGrade = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_grade, "field 'mBtnGrade'"), R.id.btn_grade, "field 'mBtnGrade'");
        target.mBtnOrder = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder'"), R.id.btn_order, "field 'mBtnOrder'");
        target.mTvOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'"), R.id.tv_order, "field 'mTvOrder'");
        target.mTvFilmPlayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_play_time, "field 'mTvFilmPlayTime'"), R.id.tv_film_play_time, "field 'mTvFilmPlayTime'");
        target.mTvOrderDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_describe, "field 'mTvOrderDescribe'"), R.id.tv_order_describe, "field 'mTvOrderDescribe'");
        target.mTvFilmRoomNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'"), R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
        target.mTvOrderPriceOrDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'"), R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
        target.mTvOrderCreatedTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_created_time, "field 'mTvOrderCreatedTime'"), R.id.tv_order_created_time, "field 'mTvOrderCreatedTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field assigned in bind, in the same order, so the holder stops referencing
        // the row's views. Adding a field to the holder means adding it both here and in bind.
        target.mIvOrder = null;
        target.mBtnGrade = null;
        target.mBtnOrder = null;
        target.mTvOrder = null;
        target.mTvFilmPlayTime = null;
        target.mTvOrderDescribe = null;
        target.mTvFilmRoomNo = null;
        target.mTvOrderPriceOrDate = null;
        target.mTvOrderCreatedTime = null;
    }
}
