/*
 * Lets the user choose where to take an order using two tabs that share one RecyclerView: a cinema
 * tab with a two-column seat grid and a pay-shop tab with a four-column shop grid. Callers set the
 * title and lists, then show the dialog. onCreate reads those fields, and setCinemaSeatlist also
 * updates views that already exist. The selected flag on the tab icons records which tab is
 * active, and each item's select flag records the choice inside a list. Cancel and confirm go to
 * the listener, which reads the result through getSeat, getSelect and getVisiable.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.SeatBean;
import cn.com.dravolio.chinesecinema.bean.info.PayShopInfo;
import cn.com.dravolio.chinesecinema.presenter.manager.GoodsManager;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaSeatAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.ShopPayAdapter;
import cn.com.dravolio.chinesecinema.ui.popu.ListPopu;
import cn.com.dravolio.chinesecinema.ui.widget.DialogTaste;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseSeatDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView cinema_name;
    private LinearLayout cinemaLayout,payshopLayout;
    private ImageView cinema_iv, payshop_iv;
    private TextView cinema_tv, payshop_tv,noseat_tv;
    private RecyclerView recyclerView;
    private List<SeatBean> cinemaSeatlist;
    private List<PayShopInfo> payShopInfoList;
    private GoodsManager goodsManager;
    private Button cancel,confirm;
    private CinemaSeatAdapter cinemaSeatAdapter;
    private ShopPayAdapter shopPayAdapter;
    private String cinema_title;
    private String seat;
    private DialogTaste.OnDialogClickListener listener;
    private List<Distribution.CinameHall> mDatas;
    private Distribution.CinameHall cinameHall;
    /**
     * Start time of the chosen seat entry. It is set to the first entry when the grid opens and to
     * each tapped entry after that, and it stays null while the seat list is empty or missing.
     */
    public String time;
    private LinearLayout ll_hall;
    private ListPopu listPopu;

    /**
     * Must be set before either button is tapped, because onClick forwards to it directly.
     */
    public void setOnDialogClickListener(DialogTaste.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public ChooseSeatDialog(Context context) {
        super(context, R.style.dialog);

        this.context = context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_seat);
        // A tap outside does not close the dialog, but the back key still can.
        setCanceledOnTouchOutside(false);
        initView();

    }
    private void initView() {

        cinema_name = (TextView) findViewById(R.id.cinema_name);
        cinemaLayout = (LinearLayout) findViewById(R.id.cinema_layout);
        payshopLayout = (LinearLayout) findViewById(R.id.payshop_layout);
        cinema_iv = (ImageView) findViewById(R.id.cinema_iv);
        payshop_iv = (ImageView) findViewById(R.id.payshop_iv);
        cinema_tv = (TextView) findViewById(R.id.cinema_tv);
        payshop_tv = (TextView) findViewById(R.id.payshop_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        noseat_tv = (TextView) findViewById(R.id.noseat_tv);
        cancel = (Button) findViewById(R.id.cancel);
        confirm = (Button) findViewById(R.id.confirm);
        ll_hall=findViewById(R.id.ll_hall);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        //默认影院接口
        cinema_iv.setSelected(true);
        cinema_tv.setSelected(true);
        cinema_name.setText(cinema_title);
        // The context is cast to Activity, so this dialog must be created with an Activity
        // context.
        goodsManager = new GoodsManager((Activity) context);

        // The cinema tab starts selected. An empty seat list shows the hall layout and relabels
        // confirm to go buy tickets, and a non-empty list builds the seat grid. A null list leaves
        // the layout defaults.
        if (cinemaSeatlist!=null){
            if (cinemaSeatlist.size()==0){
                recyclerView.setVisibility(View.GONE);
                ll_hall.setVisibility(View.VISIBLE);
                confirm.setText("前往购票");
            }else {
                recyclerView.setVisibility(View.VISIBLE);
                ll_hall.setVisibility(View.GONE);
                confirm.setText("确认");
                initCinemaRecycle();
                // Seeds time from the first entry, so a value exists before any tap.
                time=cinemaSeatlist.get(0).start_time;

            }
        }






        // Ignored when the cinema tab is already active. Otherwise it repeats the empty/non-empty
        // choice from initView, and a null list is replaced by an empty one so the grid still gets
        // an adapter.
        cinemaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cinema_iv.isSelected()) {
                    cinema_iv.setSelected(true);
                    cinema_tv.setSelected(true);
                    payshop_iv.setSelected(false);
                    payshop_tv.setSelected(false);
                    noseat_tv.setVisibility(View.GONE);
                    if (cinemaSeatlist != null) {
                        if (cinemaSeatlist.size()==0){
                            ll_hall.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            confirm.setText("前往购票");
                        }else {
                            ll_hall.setVisibility(View.GONE);
                            confirm.setText("确认");
                            recyclerView.setVisibility(View.VISIBLE);
                            initCinemaRecycle();
                        }

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        cinemaSeatlist=new ArrayList<>();
                        initCinemaRecycle();

                    }
                }
            }
        });

        // Switching to the pay-shop tab hides the hall layout. An empty shop list hides the grid
        // and shows the no-seat text, which getSeat checks before returning -2. A null list
        // becomes an empty grid with that text hidden.
        payshopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payshop_iv.isSelected()) {
                    cinema_iv.setSelected(false);
                    cinema_tv.setSelected(false);
                    payshop_iv.setSelected(true);
                    payshop_tv.setSelected(true);
                    ll_hall.setVisibility(View.GONE);
                    confirm.setText("确认");
                    recyclerView.setVisibility(View.VISIBLE);
                    if (payShopInfoList != null) {
                        if (payShopInfoList.size()==0){
                            recyclerView.setVisibility(View.GONE);
                            noseat_tv.setVisibility(View.VISIBLE);
                        }else {
                            noseat_tv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            initPayShopRecycle();
                        }

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noseat_tv.setVisibility(View.GONE);
                        payShopInfoList=new ArrayList<>();
                        initPayShopRecycle();
                    }
                }
            }
        });




    }


    @Override
    public void onClick(View v) {
        // Handles both cancel and confirm; the listener tells them apart by the view it receives.
        listener.OnDialogClick(v);
    }
    /**
     * 影院座位列表
     */
    private void initCinemaRecycle() {
        // Builds a fresh adapter over the current cinemaSeatlist each time. After the field is
        // replaced, this must run again before the grid shows the new list.
        cinemaSeatAdapter = new CinemaSeatAdapter(context, cinemaSeatlist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(cinemaSeatAdapter);
        recyclerView.setAdapter(cinemaSeatAdapter);

        cinemaSeatAdapter.setItemClickListener(new CinemaSeatAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the tapped entry's start time before moving the selection flag, then
                // redraws every cell so the old highlight clears.
                time=cinemaSeatlist.get(position).start_time;
                changeSelectMenu2(position);
                cinemaSeatAdapter.notifyDataSetChanged();

            }
        });
    }
    /*
    支付店指定座位
     */
    private void initPayShopRecycle() {
        // Follows the seat-grid pattern with four columns and no time tracking. A tap moves the
        // selection flag and redraws.
        shopPayAdapter = new ShopPayAdapter(context, payShopInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(shopPayAdapter);
        recyclerView.setAdapter(shopPayAdapter);
        shopPayAdapter.setItemClickListener(new ShopPayAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                changeSelectMenu1(position);
                shopPayAdapter.notifyDataSetChanged();

            }
        });
    }
    /**
     * 更换影院名称
     */
    public void setCinema(String title) {
        cinema_title = title;

    }

    public void setPayShopInfoList(List<PayShopInfo> list) {
        // Replaces the field without rebuilding the grid. The pay-shop tab handler builds a grid
        // from this field when the user switches to that tab.
        payShopInfoList=list;

        if (shopPayAdapter!=null){
            shopPayAdapter.notifyDataSetChanged();
        }
    }

    public void setCinemaSeatlist(List<SeatBean> list) {
        // The list must be non-null, since size() is read at once. Before onCreate the views are
        // null, so only the field is stored and initView does the layout. After onCreate the same
        // empty/non-empty switch runs, and the grid is rebuilt only when an adapter exists and the
        // cinema tab is active.
        cinemaSeatlist=list;

        if (list.size()==0){
            if (recyclerView!=null){
                recyclerView.setVisibility(View.GONE);
                ll_hall.setVisibility(View.VISIBLE);
                confirm.setText("前往购票");
            }
        }else {
            if (recyclerView!=null){
                recyclerView.setVisibility(View.VISIBLE);
                ll_hall.setVisibility(View.GONE);
                confirm.setText("确认");
            }
            if (cinemaSeatAdapter!=null && cinema_iv.isSelected()){
                initCinemaRecycle();


            }
        }


    }
    /*
     选择店铺
     */
    public void changeSelectMenu1(int currentPos) {
        // When another item holds the selection, the scan clears that item's flag and marks
        // currentPos. Tapping the item that is already selected changes nothing.
        if (!payShopInfoList.get(currentPos).isSelect()) {
            for (int i = 0; i < payShopInfoList.size(); i++) {
                if (payShopInfoList.get(i).isSelect()) {
                    payShopInfoList.get(i).setSelect(false);
                    payShopInfoList.get(currentPos).setSelect(true);
                }

            }

        }
    }
    /**
     * 改变菜单状态
     *
     * @param currentPos
     */
    public void changeSelectMenu2(int currentPos) {
        // Follows the same rule as changeSelectMenu1 for seat entries, reading and writing the
        // public isSelect field directly.
        if (!cinemaSeatlist.get(currentPos).isSelect) {
            for (int i = 0; i < cinemaSeatlist.size(); i++) {
                if (cinemaSeatlist.get(i).isSelect) {
                    cinemaSeatlist.get(i).isSelect = false;
                    cinemaSeatlist.get(currentPos).isSelect = true;
                }

            }

        }
    }

    /**
     * On the cinema tab with the grid shown, it joins the first selected entry's hall, row, 排,
     * column and 座; for example, hall 3号厅, row 5, column 8 gives 3号厅5排8座. On the cinema tab with
     * the grid hidden, it returns 1. On the pay-shop tab, it returns the selected shop's string,
     * or shows a toast and returns -2 while the no-seat text is visible. With nothing selected,
     * the field keeps its earlier value, which is null on first use.
     */
    public String getSeat() {
        if (cinema_iv.isSelected()){
            if (recyclerView.getVisibility()==View.VISIBLE){
                for (int i = 0; i < cinemaSeatlist.size(); i++) {
                    if (cinemaSeatlist.get(i).isSelect) {
                        seat=cinemaSeatlist.get(i).hall_name+cinemaSeatlist.get(i).seat.rowvalue+"排"+cinemaSeatlist.get(i).seat.columnvalue+"座";
                        break;
                    }
                }
            }else {
                seat="1";
            }




        }else {
            //如果有座位
            if (noseat_tv.getVisibility()==View.GONE){
                for (int i = 0; i < payShopInfoList.size(); i++) {
                    if (payShopInfoList.get(i).isSelect()) {
                        seat=payShopInfoList.get(i).getStr();
                        break;
                    }
                }
            }else {
                ToastUtils.showShortToast(context,"请选择座位");
                return "-2";
            }
        }
        return seat;

    }

    public void setmDatas(List<Distribution.CinameHall> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * True while the cinema tab is active, false on the pay-shop tab.
     */
    public boolean getSelect(){
        if (cinema_iv.isSelected()){
           return true;
        }else {
            return false;
        }
    }


    //获取影厅的可见状态
    public boolean getVisiable(){
        // Reports whether the shared grid is visible. For example, it is false on the cinema tab
        // when the seat list is empty and the hall layout is shown.
        if (recyclerView.getVisibility()==View.VISIBLE){
            return true;
        }else {
            return false;
        }
    }

    public interface OnDialogClickListener {
        void OnDialogClick(View view);
    }
}
