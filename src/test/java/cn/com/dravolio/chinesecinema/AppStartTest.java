package cn.com.dravolio.chinesecinema;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.com.dravolio.chinesecinema.ui.adapter.MovicesAdapter;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** Consent, guide and splash lead from the launcher to MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainWithFiveTabsAndTheServersFilms() throws Exception {
        MainActivity main = AppDriver.start();
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        assertEquals(5, pager.getAdapter().getCount());
        AppDriver.waitFor("the films showing", () -> {
            Fragment fragment = AppDriver.fragment(main, CinemaFragment.class);
            if (fragment != null && fragment.getView() != null) {
                RecyclerView films = fragment.getView().findViewById(R.id.recycle);
                // the list's footer row comes before the films do
                return films.getAdapter() != null && films.getAdapter().getItemCount() > 0
                        && films.getAdapter().getItemViewType(0) == MovicesAdapter.TYPE_NORMAL;
            }
            return false;
        });
        String screen = AppDriver.screen(main.getWindow().getDecorView());
        // the start command (build/start.sh) prints this
        Files.write(new File("target/screen.txt").toPath(), screen.getBytes(StandardCharsets.UTF_8));
    }

    /** A link opens the tab that it names, and a link without a page opens the first tab. */
    @Test
    public void linkOpensItsTabAndOneWithoutAPageTheFirst() {
        MainActivity shop = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chinesecinema://main?page=1"))).setup().get();
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.viewPager_main)).getCurrentItem());
        MainActivity plain = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chinesecinema://main"))).setup().get();
        assertEquals(0, ((ViewPager) plain.findViewById(R.id.viewPager_main)).getCurrentItem());
    }
}
