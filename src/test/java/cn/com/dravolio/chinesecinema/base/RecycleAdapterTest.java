package cn.com.dravolio.chinesecinema.base;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.listener.OnRecycleItemListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleAdapterTest {

    /**
     * Written like AdAdapter or CityAdapter: its own row count and holders, no getCount.
     */
    static class OneRowAdapter extends RecycleAdapter<RecycleAdapter.ViewHolder> {
        OneRowAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new TextView(mContext));
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public void onBindViewData(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }
    }

    @Test
    public void theFirstRowOfAnAdapterWithItsOwnCountIsBoundAndClickable() {
        OneRowAdapter adapter = new OneRowAdapter();
        final List<Integer> clicks = new ArrayList<>();
        adapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View view, int position) {
                clicks.add(position);
            }
        });
        RecycleAdapter.ViewHolder holder = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("row 0", ((TextView) holder.itemView).getText().toString());
        holder.itemView.performClick();
        assertEquals(1, clicks.size());
    }

}
