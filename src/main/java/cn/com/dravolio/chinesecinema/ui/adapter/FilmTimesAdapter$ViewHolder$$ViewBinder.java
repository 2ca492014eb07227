/*
 * Connects a showtime row's holder to its layout views. bind looks up each of eleven view ids in
 * the source, casts each view to the type of the matching holder field and stores it. unbind sets
 * the same eleven fields back to null, so the fields hold views only between a bind and an unbind
 * call.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class FilmTimesAdapter$ViewHolder$$ViewBinder<T extends FilmTimesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports an error naming the quoted field when the id is absent from the
        // source. castView does the same when the view cannot be cast to the field's type. A
        // layout lacking any of these ids therefore fails during bind rather than on first use of
        // the field.
        view = finder.findRequiredView(source, R.id.nextDay, "field 'mNextDay'");
        target.mNextDay = finder.castView(view, R.id.nextDay, "field 'mNextDay'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
        target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
        view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
        target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
        view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
        target.mTvRoom = finder.castView(view, R.id.tv_room, "field 'mTvRoom'");
        view = finder.findRequiredView(source, R.id.btn_choose_and_buy, "field 'mBtnChooseAndBuy'");
        target.mBtnChooseAndBuy = finder.castView(view, R.id.btn_choose_and_buy, "field 'mBtnChooseAndBuy'");
        view = finder.findRequiredView(source, R.id.tv_ticket_price, "field 'mTvTicketPrice'");
        target.mTvTicketPrice = finder.castView(view, R.id.tv_ticket_price, "field 'mTvTicketPrice'");
        view = finder.findRequiredView(source, R.id.tv_old_price, "field 'mTvOldPrice'");
        target.mTvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'mTvOldPrice'");
        view = finder.findRequiredView(source, R.id.tv_residue_seat, "field 'mTvResidueSeat'");
        target.mTvResidueSeat = finder.castView(view, R.id.tv_residue_seat, "field 'mTvResidueSeat'");
        view = finder.findRequiredView(source, R.id.tv_residue_member, "field 'mTvResidueMember'");
        target.mTvResidueMember = finder.castView(view, R.id.tv_residue_member, "field 'mTvResidueMember'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views; reading a field
        // after this and before the next bind gives null.
        target.mNextDay = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvLanguage = null;
        target.mTvRoom = null;
        target.mBtnChooseAndBuy = null;
        target.mTvTicketPrice = null;
        target.mTvOldPrice = null;
        target.mTvResidueSeat = null;
        target.mTvResidueMember = null;
        target.layout = null;

    }
}
