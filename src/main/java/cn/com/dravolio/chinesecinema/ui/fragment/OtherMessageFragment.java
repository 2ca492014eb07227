/*
 * Shows the user's message list with a bottom bar for selecting and deleting messages, and opens a
 * detail screen when a row is tapped. When the view is created, the fragment binds its widgets and
 * requests the first page. The first successful response builds a MessageAdapter over the returned
 * list. The same list object, messsages, is then shared between the fragment and the adapter, so
 * later reloads and deletions change it in place. Deletion collects the selected items from the
 * adapter, posts their ids, and removes them from the shared list only when the server reports
 * success.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.Message;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.MessageDetailActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MessageAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class OtherMessageFragment extends BaseFragment {
    ListView mLvMyMessage;
    LinearLayout mLldeleteMessage;
    Button mBtnDeleteMessage;
    Button mBtnSelectedMessage;
    /**
     * Backing list for the adapter. It is null until the first successful load.
     */
    List<Message.MessageInfo> messsages;
    View view;
    Message.MessageInfo messageInfo;
    /**
     * Items chosen for the delete request in flight. They are removed from messsages when the
     * request succeeds.
     */
    List<Message.MessageInfo> messageInfos;
    boolean isDeleting;
    /**
     * Tracks which label the select-all button shows. It is reset after a deletion or a row tap.
     */
    public boolean isSelectedAll;
    MessageAdapter messageAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_msg_other, container,
                false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // A pageSize of 0 is replaced by 10 in loadMyMessage, so this requests page 0 with 10
        // items.
        loadMyMessage(0, 0);
        mBtnSelectedMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between selecting every item and clearing the selection, and updates
                // both button labels and the delete button's colour to match. The flag is flipped
                // only after the branch runs, so the branch reads the old state.
                if (isSelectedAll) {
                    messageAdapter.cleanStatus();
                    mBtnSelectedMessage.setText(mContext.getResources().getString(R.string.check_all));
                    mBtnDeleteMessage.setText(R.string.delete);
                    mBtnDeleteMessage.setTextColor(mContext.getResources().getColor(R.color.textcolor_88));
                } else {
                    messageAdapter.checkAll();
                    mBtnSelectedMessage.setText(mContext.getResources().getString(R.string.cancel_ckeck_all));
                    // The count shown is the adapter's full item count, because every item has
                    // just been selected. For example, 7 rows gives a label ending "(7)".
                    mBtnDeleteMessage.setText("删除(" + messageAdapter.getCount() + ")");
                    mBtnDeleteMessage.setTextColor(mContext.getResources().getColor(R.color.total_price));
                }
                isSelectedAll = !isSelectedAll;
            }
        });
        mBtnDeleteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delMessage();
            }
        });
    }

    /**
     * 删除消息
     */
    private void delMessage() {
        // Builds the id argument from the selection. A single selection sends one id as is. More
        // than one selection is joined with commas. Nothing is selected only shows a toast.
        int selectedCount = messageAdapter.getSelectedCount();
        if (selectedCount != 0) {
            messageInfos = new ArrayList<>();
        }
        if (selectedCount == 0) {
            ToastUtils.showShortToast(mContext, "请选择要删除的消息");
        } else if (selectedCount == 1) {
            messageInfo = (Message.MessageInfo) messageAdapter.getSelectedItem();
            messageInfos.add(messageInfo);
            delMessage(messageInfo.id);
        } else {
            // The array is sized to the selected count, and ids are filled in the order the status
            // map's keys are iterated. For example, status {0:true, 2:false, 3:true} sends
            // "id0,id3", using the ids of items 0 and 3.
            String ids[] = new String[selectedCount];
            Map<Integer, Boolean> status = messageAdapter.status;
            int i = 0;
            Set<Integer> integers = status.keySet();
            for (Integer integer : integers) {
                boolean aBoolean = status.get(integer);
                if (aBoolean) {
                    messageInfo = (Message.MessageInfo) messageAdapter.getItem(integer);
                    messageInfos.add(messageInfo);
                    ids[i] = messageInfo.id;
                    i++;
                }
            }
            delMessage(TextUtils.join(",", ids));
        }
    }


    /**
     * Posts the comma-joined ids. On success it removes the collected items from the shared list
     * and leaves delete mode. The progress indicator is closed whether or not the server reports
     * success.
     */
    private void delMessage(String ids) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/deleteMessage", mSpUtils, mContext)
                .addParams("message_id", ids)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        if (isSuccess(response)) {
                            ToastUtils.showShortToast(mContext, "删除成功！");
                            for (Message.MessageInfo info : messageInfos) {
                                messsages.remove(info);
                            }
                            isDeleting = false;
                            isSelectedAll = false;
                            setDeleteStatu(isDeleting);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Shows or hides the delete bar and passes the mode to the adapter. The null check is needed
     * because the adapter exists only after a successful load.
     */
    private void setDeleteStatu(boolean statu) {
        mLldeleteMessage.setVisibility(statu ? View.VISIBLE : View.GONE);
        if (messageAdapter != null)
            messageAdapter.setDeleting(statu);
    }

    /**
     * 获取消息列表
     */
    private void loadMyMessage(int page, int pageSize) {
        // pageSize 0 means "use the default of 10". The page number is sent unchanged.
        if (pageSize == 0)
            pageSize = 10;
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/messageList", mSpUtils, mContext, page + "", pageSize + "")
                .addParams("cinema_id", mUser.cinema_id)
                .build()
                .execute(new DCallback<Message>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Message response) {
                        // 46005: no messages yet
                        if (response.code == 46005) {
                            ToastUtils.showShortToast(mContext, "你还没有消息！");
                            closeProgress();
                            return;
                        }
                        if (isSuccess(response)) {
                            showMessage(response.list);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * If a non-empty list already exists, it is refilled in place so the adapter keeps its
     * reference, and then the adapter is notified. Otherwise, including when the existing list is
     * empty, a new adapter is built over the response list and the row listener is attached.
     */
    private void showMessage(List<Message.MessageInfo> list) {
        if (messsages != null && messsages.size() > 0) {
            messsages.clear();
            messsages.addAll(list);
            messageAdapter.notifyDataSetChanged();
        } else {
            messsages = list;
            messageAdapter = new MessageAdapter(mContext, messsages);
            mLvMyMessage.setAdapter(messageAdapter);
            setListListener();
        }
    }

    /**
     * A tapped row opens MessageDetailActivity with that message as an extra. Delete mode is then
     * cleared.
     */
    private void setListListener() {
        mLvMyMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("message", messsages.get(position));
                startActivity(intent);
                // The reset runs through a Handler created in the click callback, so it runs on
                // that thread's looper about 1000 ms after the tap.
                new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        isDeleting = false;
                        isSelectedAll = false;
                        setDeleteStatu(isDeleting);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

}
