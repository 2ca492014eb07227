package cn.com.dravolio.chinesecinema.base;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecycleAdapterTest {

    static class NameAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.ViewHolder> {
        NameAdapter(List names) {
            super(RuntimeEnvironment.getApplication(), names);
        }

        @Override
        public ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
            return new ViewHolder(new TextView(context));
        }

        @Override
        public void onBindViewHolders(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((String) mDatas.get(position));
        }
    }

    private BaseRecycleAdapter.ViewHolder bind(NameAdapter adapter, int position) {
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseRecycleAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void listRowsSitBetweenHeaderAndFooterAndReportTheirListIndex() {
        NameAdapter adapter = new NameAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        View head = new View(RuntimeEnvironment.getApplication());
        View foot = new View(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(head);
        adapter.addFootView(foot);
        final List<String> clicks = new ArrayList<>();
        adapter.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                clicks.add("item " + position);
            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                clicks.add("head " + position);
            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                clicks.add("foot " + position);
            }
        });

        assertEquals(4, adapter.getItemCount());
        assertEquals(-99, adapter.getItemViewType(1));
        assertEquals(-99, adapter.getItemViewType(2));

        BaseRecycleAdapter.ViewHolder headHolder = bind(adapter, 0);
        BaseRecycleAdapter.ViewHolder second = bind(adapter, 2);
        BaseRecycleAdapter.ViewHolder footHolder = bind(adapter, 3);
        assertSame(head, headHolder.itemView);
        assertSame(foot, footHolder.itemView);
        // Adapter position 2 is the second list entry.
        assertEquals("b", ((TextView) second.itemView).getText().toString());

        headHolder.itemView.performClick();
        second.itemView.performClick();
        footHolder.itemView.performClick();
        assertEquals(Arrays.asList("head 0", "item 1", "foot 0"), clicks);
    }

}
