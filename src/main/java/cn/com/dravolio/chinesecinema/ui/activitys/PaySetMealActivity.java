/*
 * Runs the order-confirmation screen for a set meal, where the user picks one of three service
 * types through a radio group (1 pickup, 2 delivery to a seat, 3 courier) before submitting
 * through the presenter. initView first starts the recent-seat request and then sets up the menu,
 * goods list, radio drawables and listeners. initData asks the presenter which options to offer
 * and, when index 1 of its flags is set, fetches distribution settings that decide whether seat
 * delivery is shown. Choosing seat delivery opens a lazily built ChooseSeatDialog whose confirm
 * branch records a mode in type. onClick reads type, the date field and the seat text to build the
 * destination and time passed to presenter.submit, and onSuccess either navigates away after a
 * submit result or starts payment for an order result.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.IntegralOrder;
import cn.com.dravolio.chinesecinema.bean.SeatBean;
import cn.com.dravolio.chinesecinema.bean.info.IntegralOrderInfo;
import cn.com.dravolio.chinesecinema.bean.info.PayShopInfo;
import cn.com.dravolio.chinesecinema.bean.info.SucessInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.presenter.PaySetMealpresenter;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.dialog.ChooseSeatDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DialogTaste;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySetMealActivity extends MvpActivity<PaySetMealpresenter> {

    // Views are bound by PaySetMealActivity$$ViewBinder
    TopMenu topMenu;
    RecyclerView mRvGoods;
    LinearLayout mLlDetail;
    TextView mTvConfirmTotalPrice;
    TextView mTvConfirmMemberPrice;
    TextView mTvRemarkContent;
    TextView time_tv;

    LinearLayout myself_layout;
    RadioGroup rgPayType;
    RadioButton mRbSelt;
    RadioButton mRbSend;
    RadioButton mRbCourier;
    TextView mTvPayShopContent;
    TextView mTvDate;
    LinearLayout mLlDate;
    TextView mTvDeital;

    RadioGroup myself_radio;
    RadioButton myself_now;
    RadioButton myself_after;

    RelativeLayout waitTimeLayout;//外送预计等待时间
    RelativeLayout seatLayout;
    TextView seat_tv;

    /**
     * Option flags from presenter.show() in initData. Only indexes 1 and 2 are read here.
     */
    boolean[] showItem;

    /**
     * Tables from the last distribution response for which isShowSend returned true. They are
     * copied into payShopInfoList when the seat dialog is first built.
     */
    private List<Distribution.CinameHall> mTables = new ArrayList<>();

    private List<PayShopInfo> payShopInfoList = new ArrayList<>();

    /**
     * Built on the first switch to seat delivery and reused afterwards. It is null until then,
     * which loadCinemaSeat checks before pushing seats to it.
     */
    private ChooseSeatDialog dialog;

    /**
     * Parsed from the recent-film response. It may arrive before or after the dialog exists, and
     * both paths mark its first entry selected before handing it over.
     */
    ArrayList<SeatBean> seatBeanArrayList;
    /**
     * Minutes string from the distribution response. Null or empty hides the wait-time row in
     * every branch that checks it.
     */
    private String waitTime;

    /**
     * Seat-delivery mode set by the dialog's confirm branch: 1 and 2 come from a confirmed seat,
     * and 3 from the path that opens MainActivity. It stays 0 until a confirm sets it, and only
     * onClick reads it, when the service type is 2.
     */
    private int type = 0 ;

    @Override
    public int getLayout() {
        return R.layout.activity_pay_set_meal;
    }

    @Override
    protected PaySetMealpresenter initPresener() {
        return new PaySetMealpresenter(mContext);
    }

    @Override
    public void initView() {
        // Started first so the seat list can arrive while the rest of the screen is built. The
        // response only reaches the dialog if it already exists; otherwise the dialog picks the
        // list up when it is created.
        loadCinemaSeat();
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setTitle("确认订单");
        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.initRecycler(mRvGoods);
        // setCompoundDrawables draws with the bounds already on the drawable, so each bound is set
        // first. Here the icon spans 5dp to 26dp horizontally, making it 21dp wide and 20dp high.
        Drawable drawable = getResources().getDrawable(R.drawable.radio_pickup_btn_state);
        drawable.setBounds(UIUtils.dp2Px(5),0,UIUtils.dp2Px(26),UIUtils.dp2Px(20));
        mRbSelt.setCompoundDrawables(drawable,null,null,null);

        Drawable drawable1 = getResources().getDrawable(R.drawable.radio_toseat_btn_state);
        drawable1.setBounds(UIUtils.dp2Px(5),0,UIUtils.dp2Px(23),UIUtils.dp2Px(22));
        mRbSend.setCompoundDrawables(drawable1,null,null,null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.radio_delivery_btn_state);
        drawable2.setBounds(UIUtils.dp2Px(5),0,UIUtils.dp2Px(25),UIUtils.dp2Px(20));
        mRbCourier.setCompoundDrawables(drawable2,null,null,null);


        //自取单选框
        Drawable myselfNow = getResources().getDrawable(R.drawable.selector_myself);
        // A separate selector drawable is loaded for each of the two buttons and placed on the
        // right side at 22dp square.
        myselfNow.setBounds(0,0,UIUtils.dp2Px(22),UIUtils.dp2Px(22));
        myself_now.setCompoundDrawables(null,null,myselfNow,null);

        Drawable myselfAfter = getResources().getDrawable(R.drawable.selector_myself);
        myselfAfter.setBounds(0,0,UIUtils.dp2Px(22),UIUtils.dp2Px(22));
        myself_after.setCompoundDrawables(null,null,myselfAfter,null);

       //radio选择事件

        rgPayType.check(R.id.rb_payshop_selt);

        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the chosen time on every mode change keeps a time picked in one mode
                // from being submitted under another.
                mTvDate.setText("");
                switch (checkedId){
                    case R.id.rb_payshop_selt:
                        //堂食——自取
                        presenter.setServiceType(1);

                        mTvDate.setHint("请选择自取时间");
                        seatLayout.setVisibility(View.GONE);
                        // For pickup, the date row is shown only when the later option is checked.
                        // The immediate option gets a time computed at submit.
                        if (myself_now.isChecked()){
                            mLlDate.setVisibility(View.GONE);
                        }else {
                            mLlDate.setVisibility(View.VISIBLE);
                        }
                        myself_layout.setVisibility(View.VISIBLE);
                        if (waitTime != null && !waitTime.equals("")){
                            waitTimeLayout.setVisibility(View.VISIBLE);
                        }else {
                            waitTimeLayout.setVisibility(View.GONE);
                        }
                        mTvPayShopContent.setVisibility(View.GONE);
                        break;
                    case R.id.rb_payshop_sever:
                        //堂食——预约送餐
                        presenter.setServiceType(2);
                        // The hint text for seat delivery comes from the presenter instead of a
                        // fixed string.
                        mTvDate.setHint(presenter.setSendHid());
                        myself_layout.setVisibility(View.GONE);
                        seatLayout.setVisibility(View.VISIBLE);
                        mLlDate.setVisibility(View.GONE);
                        if (waitTime != null && !waitTime.equals("")){
                            waitTimeLayout.setVisibility(View.VISIBLE);
                        }else {
                            waitTimeLayout.setVisibility(View.GONE);
                        }
                        mTvPayShopContent.setVisibility(View.GONE);


                        // The dialog and its listener are built only once. Later switches back to
                        // seat delivery reuse it with whatever seat and table lists it already
                        // holds.
                        if (dialog == null){
                            dialog = new ChooseSeatDialog(PaySetMealActivity.this);
                            dialog.setmDatas(presenter.mDatas);
                            dialog.setOnDialogClickListener(new DialogTaste.OnDialogClickListener() {
                                @Override
                                public void OnDialogClick(View view) {
                                    switch (view.getId()){
                                        // Cancelling returns the screen to pickup: the pickup
                                        // radio is rechecked, and the pickup layout and service
                                        // type 1 are restored.
                                        case R.id.cancel:
                                            dialog.dismiss();
                                            mRbSelt.setChecked(true);
                                            mTvDate.setHint("请选择自取时间");
                                            if (myself_now.isChecked()){
                                                mLlDate.setVisibility(View.GONE);
                                            }else {
                                                mLlDate.setVisibility(View.VISIBLE);
                                            }
                                            myself_layout.setVisibility(View.VISIBLE);
                                            if (waitTime != null && !waitTime.equals("")){
                                                waitTimeLayout.setVisibility(View.VISIBLE);
                                            }else {
                                                waitTimeLayout.setVisibility(View.GONE);
                                            }
                                            presenter.setServiceType(1);
                                         break;
                                        case R.id.confirm:
                                            String msg = dialog.getSeat();
                                            // A seat value of "-1" or "-2" leaves the dialog open
                                            // and changes nothing.
                                            if (msg.equals("-1") || msg.equals("-2")){

                                            }else {
                                                if (dialog.getSelect()){
                                                    if (dialog.getVisiable()){
                                                        // The dialog's time string is converted by
                                                        // dateToStamp3 into a millisecond value stored on
                                                        // the presenter. onClick compares that value with
                                                        // the current time when type is 1.
                                                        presenter.startTime = Long.parseLong(DateUtil.dateToStamp3(dialog.time));
                                                        type = 1 ;
                                                        dialog.dismiss();
                                                        seat_tv.setText(msg);
                                                    }else {
                                                        // In this branch the dialog stays open, no seat text
                                                        // is set, and MainActivity is started with pages
                                                        // "0".
                                                        type = 3 ;
                                                        Intent intent = new Intent(PaySetMealActivity.this ,MainActivity.class);
                                                        intent.putExtra("pages","0");
                                                        startActivity(intent);
                                                    }

                                                }else{
                                                    type = 2 ;
                                                    dialog.dismiss();
                                                    seat_tv.setText(msg);
                                                }
                                            }
                                            break;
                                    }

                                }
                            });

                            // The first table is marked selected and the rest are not; for tables
                            // A and B this gives (A, true), (B, false).
                            payShopInfoList.clear();
                            if (mTables != null){
                                for (int i = 0 ; i < mTables.size() ; i++){
                                    if (i == 0 ){
                                        payShopInfoList.add(new PayShopInfo(mTables.get(i).name,true));
                                    }else{
                                        payShopInfoList.add(new PayShopInfo(mTables.get(i).name,false));
                                    }
                                }
                                dialog.setPayShopInfoList(payShopInfoList);
                            }

                            // Covers the case where the seat list arrived before the dialog was
                            // built. An empty list is passed on with nothing selected.
                            if (seatBeanArrayList != null){
                                if (seatBeanArrayList.size() != 0){
                                    seatBeanArrayList.get(0).isSelect = true;
                                }
                                dialog.setCinemaSeatlist(seatBeanArrayList);
                            }

                        }
                        // The cinema title is refreshed on every show, not only when the dialog is
                        // created.
                        dialog.setCinema(HttpConnect.cinema_title);
                        dialog.show();

                        break;

                    // Courier mode hides the time, seat and wait rows and shows the address field
                    // that onClick reads.
                    case R.id.rb_payshop_courier:
                        presenter.setServiceType(3);
                        mTvPayShopContent.setVisibility(View.VISIBLE);
                        seatLayout.setVisibility(View.GONE);
                        myself_layout.setVisibility(View.GONE);
                        mLlDate.setVisibility(View.GONE);
                        waitTimeLayout.setVisibility(View.GONE);
                        break;
                }

            }
        });

        //自取 单选
        myself_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing the immediate option also clears any time already picked, since onClick
                // fills in the current time plus five minutes only when the field is empty.
                switch (i){
                    case R.id.myself_now:
                        mTvDate.setText("");
                        mLlDate.setVisibility(View.GONE);
                        break;
                    case R.id.myself_after:
                        mLlDate.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        mTvDeital.setText(presenter.getDetail());
    }

    @Override
    public void initData() {
        presenter.updata();
        showItem = presenter.show();
        // Distribution settings are fetched only when index 1 is set. In that case the courier
        // button is not made visible here, even if index 2 is also set.
        if (showItem[1]){
            loadingDistribution();
        }else if (showItem[2]) {
            mRbCourier.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object object) {

        // Two result types are handled; any other object is ignored.
        if (object instanceof SucessInfo){
            SucessInfo sucessInfo = (SucessInfo) object ;
            if (sucessInfo.getCode() == 0 ){
                ToastUtils.showShortToast(mContext,sucessInfo.getMessage());
                Intent intent = new Intent(mContext,ReuseActivity.class);
                // ReuseActivity receives the tab position this screen was started with (0 when the
                // extra is absent) plus page id 7. finishAll runs after the new activity has been
                // requested.
                intent.putExtra("tab_position",mContext.getIntent().getIntExtra("tab_position",0));
                intent.putExtra("pageId",7);
                startActivity(intent);
                ActivityManage.finishAll();

            }else {
                ToastUtils.showShortToast(mContext,sucessInfo.getMessage());
            }

        }else if (object instanceof IntegralOrderInfo){
            IntegralOrderInfo integralOrder = (IntegralOrderInfo)object;
            if (integralOrder.code==0){
                // The content is cast to IntegralOrder, and its order id is handed to
                // presenter.toPay.
                IntegralOrder order = (IntegralOrder) integralOrder.getContent();
                presenter.toPay(order.order_id);
            }else {
                ToastUtils.showShortToast(mContext,integralOrder.message);
            }
        }

    }

    public void onClick(View v){
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.ll_confirm_date:
                //选择时间
                presenter.showSelectDate(mTvDate);
                break;
            case R.id.btn_confirm_set_meal:
                //确认支付
                String takerTime = mTvDate.getText().toString().trim();

                //送餐方式
                String hid = "";
                if (presenter.getServiceType() == 2){
                    switch (type){
                        case 1:
                            hid = seat_tv.getText().toString();
                            // A dialog time still in the future is used as chosen. Otherwise the
                            // time becomes now plus five minutes, formatted as yyyy-MM-dd HH:mm;
                            // for example, 12:58 gives 13:03.
                            if (presenter.startTime > System.currentTimeMillis()){
                                takerTime = DateUtil.stampToDate2(presenter.startTime);
                            }else{
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(System.currentTimeMillis()));
                                calendar.add(Calendar.MINUTE, 5);
                                takerTime = DateUtil.getDateString("yyyy-MM-dd HH:mm",calendar.getTime().getTime()).trim();

                            }

                            break;
                        case 2:
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(System.currentTimeMillis()));
                            calendar.add(Calendar.MINUTE, 5);
                            takerTime = DateUtil.getDateString("yyyy-MM-dd HH:mm",calendar.getTime().getTime()).trim();
                            hid = seat_tv.getText().toString();

                            break;
                        case 3:
                            // For type 3 the seat text must hold at least three space-separated
                            // tokens. For "X Y Z", hid is X and the time is "Y Z"; with fewer
                            // tokens the dialog is shown again and nothing is submitted.
                            String[] splist = seat_tv.getText().toString().split(" ");
                            if (splist.length < 3){
                                dialog.show();
                                return;
                            }
                            hid = splist[0].trim();
                            takerTime = splist[1].trim() + " " + splist[2].trim();
                            break;
                    }
                }else if (presenter.getServiceType() == 3){
                    hid = mTvPayShopContent.getText().toString().trim();
                    // Courier orders need a non-empty address; otherwise a toast is shown and
                    // submission stops.
                    if (TextUtils.isEmpty(hid)){
                        ToastUtils.showShortToast(mContext, "请详细填写配送信息");
                        return;
                    }else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(System.currentTimeMillis()));
                        calendar.add(Calendar.MINUTE, 5);
                        takerTime = DateUtil.getDateString("yyyy-MM-dd HH:mm",calendar.getTime().getTime()).trim();
                    }
                }
                // An empty time is filled only for pickup. With the later option a toast asks for
                // a time and returns; with the immediate option, now plus five minutes is used.
                // Other service types submit whatever time they built.
                if (TextUtils.isEmpty(takerTime)){
                    if (presenter.getServiceType() == 1){
                        if (myself_after.isChecked()){
                            ToastUtils.showShortToast(mContext,"请选择自取时间");
                            return;
                        }else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(System.currentTimeMillis()));
                            calendar.add(Calendar.MINUTE, 5);
                            takerTime = DateUtil.getDateString("yyyy-MM-dd HH:mm",calendar.getTime().getTime()).trim();
                        }
                    }
                }
                showProgress();
                // The service type is sent as its decimal string, for example "2" for seat
                // delivery.
                presenter.submit(mSpUtils, presenter.getServiceType()+"",hid,takerTime);
                break;
            case R.id.seat_layout:
                // Reopens the seat dialog built when seat delivery was first chosen, so the seat
                // can be changed.
                dialog.show();
                break;
        }
    }

    /**
     * Fetches distribution settings, shows or hides the wait-time row, loads the service hours
     * into the presenter and decides whether seat delivery is offered.
     */
    private void loadingDistribution() {
        showProgress();
        HttpConnect.post("https://platform.cinema-api.example/Api/Config/is_distribution", mSpUtils, mContext)
                .build().execute(new DCallback<Distribution>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Distribution response) {
                if (PaySetMealActivity.this.isSuccess(response)){

                    waitTime = response.getArrivalTime();

                    if (waitTime != null && !waitTime.equals("")){

                        waitTimeLayout.setVisibility(View.VISIBLE);
                        time_tv.setText("预计等待"+waitTime+"分钟");
                    }else{
                        waitTimeLayout.setVisibility(View.GONE);
                    }

                    // The current time and the response's start and end times go through the same
                    // HH:mm conversion. The response times are scaled by 1000L, which makes each
                    // product a long, before conversion.
                    long daystart = DateUtil.getDateLong("HH:mm",System.currentTimeMillis());
                    presenter.setStartTime(DateUtil.getDateLong("HH:mm",response.getStartTime()* 1000L));
                    presenter.setEndTime(DateUtil.getDateLong("HH:mm",response.getEndTime()* 1000L));
                    // Only when isShowSend accepts the current time, halls and tables are the
                    // tables replaced and the seat-delivery radio shown. Otherwise the radio is
                    // hidden and mTables keeps its previous contents.
                    if (presenter.isShowSend(daystart,response.getHall(),response.getTable())){
                        mTables.clear();
                        mTables.addAll(response.getTable());
                        mRbSend.setVisibility(View.VISIBLE);
                    }else{
                        mRbSend.setVisibility(View.GONE);
                    }
                }
                // The progress indicator is closed for any parsed response, successful or not. The
                // error path calls connectError instead.
                closeProgress();
            }
        });
    }

    /**
     * Requests the user's recent films for this cinema with group_id "1" and reads the content
     * field as a list of SeatBean.
     */
    private void loadCinemaSeat(){

        HttpConnect.post("https://platform.cinema-api.example/Api/User/myRecentlyFilm", mSpUtils, mContext)
                .addParams("token" , mUser.token)
                .addParams("group_id" , "1")
                .addParams("cinema_id" , HttpConnect.cinema_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String content = jsonObject.getString("content");
                            Type type = new TypeToken<ArrayList<SeatBean>>(){}.getType();
                            Gson gson = new Gson();
                            seatBeanArrayList = gson.fromJson(content, type);

                            // The list is pushed only if the dialog already exists. When it does
                            // not, the dialog creation in initView reads seatBeanArrayList
                            // instead.
                            if (dialog != null && seatBeanArrayList != null){
                                if (seatBeanArrayList.size() != 0){
                                    seatBeanArrayList.get(0).isSelect = true;
                                }
                                dialog.setCinemaSeatlist(seatBeanArrayList);
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON or lacks a content field ends here,
                            // leaving seatBeanArrayList as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });

    }
}
