/*
 * Shows a paged, pull-to-refresh list of saved real-name viewer records and lets the user pick
 * exactly as many as the intent's "count" extra asks for. The records live in presenter.list and
 * the page counter in presenter.page; the adapter renders presenter.list, so each change to that
 * list is followed by a notify call. initView wires the refresh layout and adapter, then initData
 * starts a refresh that resets the page and reloads. Create, edit and delete run through dialogs
 * and presenter requests whose callbacks update the list and hide loading indicators. Confirm
 * posts the chosen ids on EventBus and closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.IsOkBean;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.event.RealNameEvent;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.presenter.OrderRealNameListPresenter;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.adapter.OrderRealNameAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.CreateRealNameDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class OrderRealNameListAcyivity extends MvpActivity<OrderRealNameListPresenter>{

    /**
     * Filled by the view binder from the layout before initView runs, and set to null on unbind.
     */
    TopMenu topMenu;
    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;
    MaterialHeader refreshHeader;
    TextView countTv;
    RelativeLayout loadingLayout;

    /**
     * Built in initRecycle over presenter.list; every path that changes that list calls
     * notifyItemChanged or notifyDataSetChanged on this adapter.
     */
    private OrderRealNameAdapter adapter;

    @Override
    public void initView() {
        // The required count defaults to 1 when the intent carries no "count" extra; with count 3
        // the hint asks for 3 different viewers.
        countTv.setText("请勾选"+getIntent().getIntExtra("count",1)+"个不同的观影人信息");
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setTitle("常用观影人");
        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both setups must finish before initData, because the refresh it triggers calls back into
        // the adapter.
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh fires the OnRefreshListener set in initRefreshLayout, which loads the first
        // page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected OrderRealNameListPresenter initPresener() {
        return new OrderRealNameListPresenter();
    }

    /**
     * Receives clicks forwarded by the view binder for createBtn and comfirmBtn only.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.createBtn:
                showRealNameDialog();
                break;
            case R.id.comfirmBtn:
                int count = getIntent().getIntExtra("count",1);//需要的个数
                // Selected ids are joined with commas and no leading comma; selected records with
                // ids a and b give "a,b".
                String ids = "";
                int count2 = 0;//已选个数
                for(int i=0;i<presenter.list.size();i++){
                    if(presenter.list.get(i).isSelect){//已选中的
                        count2++;
                        if(ids.length()==0){
                            ids = ids +presenter.list.get(i).id;
                        }else {
                            ids = ids+","+presenter.list.get(i).id;
                        }
                    }
                }

                // The match must be exact, so too few and too many are both rejected: with count 2
                // and one selected, a toast shows and the screen stays open.
                if(count!=count2){
                    ToastUtils.showShortToast("请勾选"+count+"个不同的观影人信息");
                    return;
                }

                // Subscribers to RealNameEvent receive the comma-joined id string before the
                // activity closes.
                EventBus.getDefault().post(new RealNameEvent(ids));

                finish();
                break;
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 0 marks a fresh load; the success callback increments it, so
                // after the first page it is 1. Both loaders call the same presenter method with
                // the same arguments, so presenter.page is the only state that differs between a
                // refresh and a load-more.
                presenter.page = 0;
                getRealNameList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreRealNameList();
            }
        });
    }

    private void initRecycle(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new OrderRealNameAdapter(R.layout.item_order_real_name,presenter.list);
        // Handles taps on child views inside a row: selecting the row, editing it, or deleting it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.layout:
                        // The limit check counts current selections and adds one if the tapped row
                        // would become selected.
                        int count = getIntent().getIntExtra("count",1);//需要的个数
                        int count2 = 0;//已选个数
                        for(int i=0;i<presenter.list.size();i++){
                            if(presenter.list.get(i).isSelect){//已选中的
                                count2++;
                            }
                        }

                        if(!presenter.list.get(position).isSelect){//当前未选中
                            ++count2;
                        }

                        // With count 2 and two rows selected, tapping a third gives 3 > 2 and is
                        // refused. Tapping an already selected row keeps the total at 2, so
                        // deselecting is always allowed.
                        if(count2>count){
                            ToastUtils.showShortToast("请勾选"+count+"个不同的观影人信息");
                            return;
                        }

                        // Toggling happens only after the limit check, and only the changed row is
                        // redrawn.
                        presenter.list.get(position).isSelect = !presenter.list.get(position).isSelect;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.changeInfoBtn:
                        // Opens the edit dialog with the row's record and position, so a
                        // successful save can update that row in place.
                        showRealNameDialog(presenter.list.get(position),position);
                        break;
                    case R.id.deleteBtn:
                        // Asks for confirmation first. The cancel button's handler does nothing,
                        // and only the confirm button sends the delete request.
                        DifferentColorsDialog builder = new DifferentColorsDialog(OrderRealNameListAcyivity.this);
                        builder.build().setmTvMsgCenter("请确认是否删除实名信息\n")
                        .setTitleGravity().setTitle(getString(R.string.app_tip))
                        .setV10Gone().setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                        .setRightBtnOnClickListener("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Deletes the record at the position that was tapped when
                                        // the dialog opened.
                                        deleteRealNameInfo(presenter.list.get(position).id,position);
                                    }
                                })
                        .setCanceledOnTouchOutside(true).show();
                        break;
                }
            }
        });
        recycle.setAdapter(adapter);
    }

    /**
     * 添加新实名
     */
    private void showRealNameDialog(){
        // Each call builds a new dialog. The loading indicator is switched on before the request
        // and switched off by createRealName's callbacks.
        CreateRealNameDialog dialog = new CreateRealNameDialog(this);
        dialog.setOnDialogClickListener(new CreateRealNameDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()){
                    // Only the dialog's createBtn starts a request; other clicks inside the dialog
                    // are ignored here.
                    case  R.id.createBtn:
                        dialog.setVisibleLoading(true);
                        createRealName(dialog,dialog.getName(),dialog.getCode(),dialog.getPhone(),dialog.getType());
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 修改实名信息
     */
    private void showRealNameDialog(RealNameBean.RealNameInfo realNameInfo, int position){
        CreateRealNameDialog dialog = new CreateRealNameDialog(this);
        dialog.setOnDialogClickListener(new CreateRealNameDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()){
                    case  R.id.createBtn:
                        dialog.setVisibleLoading(true);
                        // Passes the existing record's id so the server updates that record
                        // instead of adding one.
                        changeRealNameInfo(dialog,realNameInfo.id,dialog.getName(),dialog.getCode(),dialog.getPhone(),dialog.getType(),position);
                        break;
                }
            }
        });
        dialog.show();
        // Fills the dialog fields with the record's current values; this runs after show.
        dialog.setRealName(realNameInfo);//设置预存数据
    }

    /**
     * 刷新所有
     */
    private void getRealNameList(){
        // A successful refresh replaces the whole list with the first page. Success and failure
        // both call finishRefresh, so the refresh header always stops.
        presenter.getRealNameList(mSpUtils.getUser().token, new RxObserver<ResultBean<RealNameBean>>() {
            @Override
            public void OnSuccess(ResultBean<RealNameBean> bean) {
                if(bean.isSuccessful()){
                    presenter.list.clear();
                    presenter.list.addAll(bean.content.list);
                    // Moves the counter past the page just loaded, so the next load-more continues
                    // from it.
                    presenter.page++;
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShortToast(bean.message);
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.showShortToast("获取失败");
                refreshLayout.finishRefresh();
            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }
        });
    }

    /**
     * 加载更多
     */
    private void getMoreRealNameList(){
        presenter.getRealNameList(mSpUtils.getUser().token, new RxObserver<ResultBean<RealNameBean>>() {
            @Override
            public void OnSuccess(ResultBean<RealNameBean> bean) {
                if(bean.isSuccessful()){
                    // An empty page means the end of the list: further load-mores are disabled and
                    // the counter stays put.
                    if(bean.content.list.size()==0){//已经到最后一页了
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        presenter.page ++;
                        presenter.list.addAll(bean.content.list);
                        adapter.notifyDataSetChanged();
                    }
                    // finishLoadMore is also called after finishLoadMoreWithNoMoreData, so the
                    // footer closes in both success cases.
                    refreshLayout.finishLoadMore();
                }else {
                    // A response that is not successful ends the load-more as failed without a
                    // toast.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.showShortToast("获取失败");
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }
        });
    }

    /**
     * 创建实名信息
     */
    private void createRealName(CreateRealNameDialog dialog,String name,String code,String mobile,int type){
        // Success needs both a successful response and is_ok. The list is then reloaded through
        // autoRefresh rather than by inserting the new record, so paging restarts from 0.
        presenter.createRealName(mSpUtils.getUser().token, name, code, mobile, type,
                new RxObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void OnSuccess(ResultBean<IsOkBean> bean) {
                        if(bean.isSuccessful() && bean.content.is_ok){
                            ToastUtils.showShortToast("添加成功");
                            refreshLayout.autoRefresh();
                            // The dialog is dismissed only on success; on failure it stays open
                            // with the entered values so the user can retry.
                            dialog.dismiss();
                        }else {
                            ToastUtils.showShortToast(bean.message);
                        }
                        // The loading indicator is turned off on every outcome, including after
                        // dismissal.
                        dialog.setVisibleLoading(false);
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShortToast("添加失败");
                        dialog.setVisibleLoading(false);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });
    }

    /**
     * 修改实名信息
     */
    private void changeRealNameInfo(CreateRealNameDialog dialog,String id,String name,String code,String mobile,int type,int position){
        // Unlike create, this callback updates the record in place and dismisses the dialog on
        // every outcome.
        presenter.changeRealNameInfo(mSpUtils.getUser().token, id, name, code, mobile, type,
                new RxObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void OnSuccess(ResultBean<IsOkBean> bean) {
                        if(bean.isSuccessful() && bean.content.is_ok){
                            // These assignments copy the values just sent into the local record,
                            // so the row shows them without a reload.
                            presenter.list.get(position).type = type;
                            presenter.list.get(position).name = name;
                            presenter.list.get(position).phone = mobile;
                            presenter.list.get(position).code = code;
                            adapter.notifyItemChanged(position);
                            ToastUtils.showShortToast("修改成功");
                        }else {
                            ToastUtils.showShortToast(bean.message);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShortToast("修改失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });
    }

    /**
     * 删除实名信息
     */
    private void deleteRealNameInfo(String id,int position){
        // The full-screen loading overlay stays visible until either callback hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.deleteRealNameInfo(mSpUtils.getUser().token, id,
                new RxObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void OnSuccess(ResultBean<IsOkBean> bean) {
                        if(bean.isSuccessful() && bean.content.is_ok){
                            ToastUtils.showShortToast("删除成功");
                            // The record is removed locally only when the server reports is_ok;
                            // otherwise the server's message is shown and the list is left
                            // unchanged.
                            presenter.list.remove(position);
                            adapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShortToast(bean.message);
                        }

                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShortToast("删除失败");
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });
    }


    /**
     * Required by the MVP base class; this screen handles its results in the per-request observers
     * instead.
     */
    @Override
    public void onSuccess(Object object) {

    }



    @Override
    public int getLayout() {
        // The layout must contain every id the view binder looks up, or binding fails.
        return R.layout.activity_order_real_name_list;
    }
}
