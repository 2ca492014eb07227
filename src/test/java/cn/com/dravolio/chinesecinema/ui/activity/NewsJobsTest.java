package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.fragment.ActiviticesFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.InformationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** News, comments, messages, sign-in and guessing, about: jobs J39–J44. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** J39: the news tab lists activities and news from the server; a news item opens its detail. */
    @Test
    public void newsTabListsActivitiesAndNewsAndOpensADetail() {
        MainActivity main = AppDriver.start();
        main.findViewById(R.id.ll_information).performClick();
        RecyclerView activities = list(main, ActiviticesFragment.class);
        RecyclerView news = list(main, InformationFragment.class);
        AppDriver.waitFor("the news lists", () -> activities.getAdapter().getItemCount() == 3 && news.getAdapter().getItemCount() == 2);

        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        InformatonDetailActivity detail = AppDriver.next(main);
        TextView title = detail.findViewById(R.id.tv_information_title);
        AppDriver.waitFor("the news detail", () -> title.getText().length() > 0);
        assertEquals("本周新片抢先看", title.getText().toString());
    }

    /** The list of the first fragment of that type, once its view is made. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        AppDriver.waitFor(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null
                && found[0].getView() != null);
        return found[0].getView().findViewById(R.id.recycle);
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
