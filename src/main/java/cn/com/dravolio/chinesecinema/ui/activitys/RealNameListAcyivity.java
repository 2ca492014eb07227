/*
 * Shows the user's saved viewer records in a paged, pull-to-refresh list, where the user can add,
 * edit or delete a record, or pick one to return. The presenter owns the record list and a page
 * counter; the adapter is built on that list, and each handler here changes the list and then
 * calls an adapter notify method to redraw. A refresh sets the page to 0 and replaces the list,
 * while a load-more appends and moves the page forward only when it gets rows. When the screen is
 * opened with the "type" extra set to 1, tapping a row sends that record's id back through
 * setResult. Every request passes the stored user token and reports back through RxObserver
 * callbacks on success or failure.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.IsOkBean;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.presenter.RealNameListPresenter;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.adapter.RealNameAdapter;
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

//常用观影人
public class RealNameListAcyivity extends MvpActivity<RealNameListPresenter> {
    /**
     * These views are assigned by the view binder, which sets them to null again on unbind.
     */
    TopMenu topMenu;
    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;
    MaterialHeader refreshHeader;
    RelativeLayout loadingLayout;

    /**
     * Built in initRecycle over presenter.list; the request callbacks below change that list and
     * then notify this adapter.
     */
    private RealNameAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_real_name_list;
    }

    @Override
    protected RealNameListPresenter initPresener() {
        return new RealNameListPresenter();
    }

    @Override
    public void initView() {
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setTitle("常用观影人");
        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // The first load goes through the same refresh listener as a manual pull, so the page is
        // reset and the list replaced in a single path.
        refreshLayout.autoRefresh();
    }

    /**
     * Receives the create button click from the view binder; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createBtn:
                showRealNameDialog();
                break;
        }
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before fetching so that a successful reload leaves it at 1;
                // for example, after three loaded pages it is 3, a pull sets it to 0, and success
                // raises it to 1.
                presenter.page = 0;
                getRealNameList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves the page as it is before fetching; the success callback
                // advances it.
                getMoreRealNameList();
            }
        });

    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        adapter = new RealNameAdapter(R.layout.item_real_name, presenter.list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.changeInfoBtn:
                        // The adapter position is used directly as an index into presenter.list,
                        // the list the adapter was built on.
                        showRealNameDialog(presenter.list.get(position), position);
                        break;
                    case R.id.deleteBtn:
                        // The delete only happens after the user confirms; the cancel handler is
                        // empty, and tapping outside the dialog also closes it.
                        new DifferentColorsDialog(RealNameListAcyivity.this).build()
                                .setmTvMsgCenter("请确认是否删除实名信息\n")
                                .setTitleGravity()
                                .setTitle(getString(R.string.app_tip))
                                .setV10Gone()
                                .setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }) //取消按钮以及相应的点击事件
                                .setRightBtnOnClickListener("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Uses the position captured when the row's delete button
                                        // was tapped.
                                        deleteRealNameInfo(presenter.list.get(position).id, position);
                                    }
                                }) //确认按钮以及相应的点击事件
                                .setCanceledOnTouchOutside(true) //设置点击空白处关闭对话框
                                .show();
                        break;
                    case R.id.layout:
                        // The extra defaults to 0. Only a value of 1 makes a row tap return the
                        // record id with RESULT_OK and close the screen; any other value makes the
                        // tap do nothing.
                        int type = getIntent().getIntExtra("type", 0);
                        if (type == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("realNameId", presenter.list.get(position).id);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                }
            }
        });
        recycle.setAdapter(adapter);
    }

    //创建观影人
    private void showRealNameDialog() {
        CreateRealNameDialog dialog = new CreateRealNameDialog(this);
        dialog.setOnDialogClickListener(new CreateRealNameDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    case R.id.createBtn:
                        //添加观影人
                        dialog.setVisibleLoading(true);
                        createRealName(dialog, dialog.getName(), dialog.getCode(), dialog.getPhone(), dialog.getType());
                        break;
                }
            }
        });
        dialog.show();
    }

    //修改观影人
    private void showRealNameDialog(RealNameBean.RealNameInfo realNameInfo, final int position) {
        CreateRealNameDialog dialog = new CreateRealNameDialog(this);
        dialog.setOnDialogClickListener(new CreateRealNameDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    case R.id.createBtn:
                        //修改观影人
                        dialog.setVisibleLoading(true);
                        changeRealNameInfo(dialog, realNameInfo.id, dialog.getName(), dialog.getCode(), dialog.getPhone(), dialog.getType(), position);
                        break;
                }
            }
        });
        dialog.show();
        // Fills the dialog with the existing record; the edited values are read back from the
        // dialog when its create button is pressed.
        dialog.setRealName(realNameInfo);
    }

    //获取常用观影人信息
    private void getRealNameList() {
        presenter.getRealNameList(mSpUtils.getUser().token, new RxObserver<ResultBean<RealNameBean>>() {
            @Override
            public void OnSuccess(ResultBean<RealNameBean> o) {
                // A valid response replaces the whole list and advances the page. A rejected one
                // keeps the current rows and shows the server's message.
                if (o.isSuccessful()) {
                    presenter.list.clear();
                    presenter.list.addAll(o.content.list);
                    presenter.page++;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(o.message);
                }
                // The refresh indicator is stopped in both branches here and in OnFail, so it
                // never stays spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
                ToastUtils.showShortToast("获取失败");
                refreshLayout.finishRefresh();
            }

            // Nothing happens on completion or subscription; the UI is settled in OnSuccess and
            // OnFail.
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }
        });
    }

    private void getMoreRealNameList() {

        presenter.getRealNameList(mSpUtils.getUser().token, new RxObserver<ResultBean<RealNameBean>>() {
            @Override
            public void OnSuccess(ResultBean<RealNameBean> o) {

                if (o.isSuccessful()) {
                    // An empty page marks the end of the data and leaves the page counter
                    // unchanged, so the last fetched page stays the last.
                    if (o.content.list.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // The page advances only when rows arrive; for example, a page of 10 rows
                        // taken at page 2 moves it to 3.
                        presenter.page++;
                        presenter.list.addAll(o.content.list);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // A rejected response marks the load-more as failed without a toast, unlike a
                    // refresh, which shows the server message.
                    refreshLayout.finishLoadMore(false);
                }

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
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

    //创建观影人
    private void createRealName(CreateRealNameDialog dialog, String name, String code, String phone, int type) {
        presenter.createRealName(mSpUtils.getUser().token, name, code, phone, type, new RxObserver<ResultBean<IsOkBean>>() {
            @Override
            public void OnSuccess(ResultBean<IsOkBean> o) {
                // Both the response status and the is_ok flag must hold to count as added.
                if (o.isSuccessful() && o.content.is_ok) {
                    ToastUtils.showShortToast("添加成功");
                    // Instead of inserting the new record locally, the list is reloaded from page
                    // 0. The dialog is closed only on success, so after a rejection the user can
                    // correct the input.
                    refreshLayout.autoRefresh();
                    dialog.dismiss();
                } else {
                    ToastUtils.showShortToast(o.message);
                }
                // The dialog's spinner is hidden after either outcome.
                dialog.setVisibleLoading(false);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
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

    //修改观影人信息
    private void changeRealNameInfo(CreateRealNameDialog dialog, String id, String name, String code, String phone, int type, final int position) {
        presenter.changeRealNameInfo(mSpUtils.getUser().token, id, name, code, phone, type, new RxObserver<ResultBean<IsOkBean>>() {
            @Override
            public void OnSuccess(ResultBean<IsOkBean> o) {
                if (o.isSuccessful() && o.content.is_ok) {
                    // The row is updated in place from the values that were sent instead of being
                    // fetched again, and only that row is redrawn.
                    presenter.list.get(position).type = type;
                    presenter.list.get(position).name = name;
                    presenter.list.get(position).phone = phone;
                    presenter.list.get(position).code = code;
                    adapter.notifyItemChanged(position);
                    ToastUtils.showShortToast("修改成功");
                } else {
                    ToastUtils.showShortToast(o.message);
                }
                // Unlike create, the edit dialog closes whether the change was accepted or not.
                dialog.dismiss();
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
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

    //删除实名信息
    private void deleteRealNameInfo(String id, final int position) {
        // The loading layout covers the list while the delete runs and is hidden in both
        // callbacks.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.deleteRealNameInfo(mSpUtils.getUser().token, id, new RxObserver<ResultBean<IsOkBean>>() {
            @Override
            public void OnSuccess(ResultBean<IsOkBean> o) {
                if (o.isSuccessful() && o.content.is_ok) {
                    ToastUtils.showShortToast("删除成功");
                    // Removes the row by the captured index and then redraws the whole list.
                    presenter.list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(o.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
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
     * Required by the base activity, but unused here; each result arrives through its own
     * RxObserver instead.
     */
    @Override
    public void onSuccess(Object response) {

    }

}
