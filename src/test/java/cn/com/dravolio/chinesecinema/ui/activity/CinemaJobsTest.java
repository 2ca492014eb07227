/*
 * Robolectric tests that drive the cinema side of the app the way a user would. Each test starts
 * the app through AppDriver, polls with waitFor until asynchronously loaded text appears, and taps
 * views. It then reads the intent the shadow activity recorded and follows it to the next screen.
 * The helpers find and click share the view lookup: find searches the visible view tree for a
 * TextView by its exact text, and click climbs from it to the view that has the tap listener. The
 * assertions depend on fixed backing data, such as three cinemas in total, one of them in the
 * chosen city, and the first film's id being "1".
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaSynopsisFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.UpcomingFragment;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static cn.com.dravolio.chinesecinema.AppDriver.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cinema jobs: the cinema home, its films, follows, want-to-see and complaints. */
@RunWith(RobolectricTestRunner.class)
public class CinemaJobsTest {

    /**
     * Expected cinema names: CHAOYANG is the cinema the home shows after a fresh start, and PUDONG
     * is the one picked after narrowing the list to a city.
     */
    private static final String CHAOYANG = "星光影城（朝阳店）";
    private static final String PUDONG = "星光影城（浦东店）";

    /** The cinema name opens the cinema list; a city narrows it; a cinema becomes the app's cinema. */
    @Test
    public void chooseCityAndCinema() {
        MainActivity main = AppDriver.start();
        View home = homeView(main);
        home.findViewById(R.id.main_cinema_addre).performClick();
        CinamesActivity cinemas = AppDriver.next(main);
        RecyclerView list = cinemas.findViewById(R.id.recycle);
        // The full list must hold exactly three cinemas before the city filter, so the drop to one
        // entry later shows the filter worked.
        AppDriver.waitFor("all cinemas", () -> list.getAdapter().getItemCount() == 3);

        cinemas.findViewById(R.id.menu_tv_righttext).performClick();
        // getNextStartedActivity removes the recorded intent, so it is kept in toCity to pair the
        // city screen's result with it below.
        Intent toCity = shadowOf(cinemas).getNextStartedActivity();
        CityActivity city = AppDriver.follow(toCity);
        AppDriver.waitFor("the cities", () -> find(city.findViewById(R.id.recycle), "上海") != null);
        click(find(city.findViewById(R.id.recycle), "上海"));
        // Choosing a city finishes CityActivity at once; Robolectric does not route its result
        // back on its own.
        assertTrue(city.isFinishing());
        // Hands the city's result code and intent to the cinema list's onActivityResult, which
        // reloads the list for that city.
        shadowOf(cinemas).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        AppDriver.waitFor("the city's cinemas", () -> list.getAdapter().getItemCount() == 1);
        // Lets posted work after the reload settle before a row is tapped.
        AppDriver.idleFor(100);

        // find returns the name TextView; click climbs to the row that holds the listener.
        click(find(list, PUDONG));
        Intent back = shadowOf(cinemas).getNextStartedActivity();
        // Picking a cinema returns to MainActivity with isChangeCinema set and the chosen cinema's
        // id, "3" here.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isChangeCinema", false));
        assertEquals("3", back.getStringExtra("cinemaId"));
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        // The choice is also persisted under user_cinema_id, so it outlives this screen.
        assertEquals("3", sp.getString("user_cinema_id", ""));
        TextView name = home.findViewById(R.id.main_cinema_addre);
        // The already-created home view is expected to update its title in place rather than be
        // rebuilt.
        AppDriver.waitFor("the home's new cinema", () -> PUDONG.equals(name.getText().toString()));
        assertEquals(PUDONG, sp.getString("Cinema_title", ""));
    }

    /** The cinema home shows its cinema, the films showing and coming, and the announcements. */
    @Test
    public void cinemaHome() {
        MainActivity main = AppDriver.start();
        View home = homeView(main);
        TextView name = home.findViewById(R.id.main_cinema_addre);
        AppDriver.waitFor("the cinema's name", () -> CHAOYANG.equals(name.getText().toString()));
        // The shown name is also stored under Cinema_title in SPUtils.
        assertEquals(CHAOYANG, new SPUtils(main).getString("Cinema_title", ""));
        RecyclerView showing = fragment(main, CinemaFragment.class).getView().findViewById(R.id.recycle);
        RecyclerView coming = fragment(main, UpcomingFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("films showing", () -> find(showing, "星河远航") != null);
        AppDriver.waitFor("films coming", () -> find(coming, "月光下的约定") != null);
        // The showing film must not also appear in the coming list, so the two fragments are
        // filled from different lists.
        assertEquals(null, find(coming, "星河远航"));

        ViewGroup notices = home.findViewById(R.id.announcement_banner);
        AppDriver.waitFor("the announcements", () -> find(notices, "会员日全场 8 折") != null);
        // Tapping an announcement opens ImageSeeActivity with that notice's image URL.
        click(find(notices, "会员日全场 8 折"));
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageSeeActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("url").endsWith("/img/notice1.jpg"));
    }

    /** The home popup and the home banner lead to the film they show. */
    @Test
    public void followHomePopupAndBanner() {
        // The popup shows only while MainActivity is the foreground task's top activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Robolectric's ActivityManager reports no tasks unless told, so a task with MainActivity
        // on top is registered before the app starts.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));

        MainActivity main = AppDriver.start();
        // Another popup could be the latest one, so the wait also checks that the showing popup
        // holds img_logo.
        AppDriver.waitFor("the home popup", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.img_logo) != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.img_logo).performClick();
        Intent film = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmActivity.class.getName(), film.getComponent().getClassName());
        // The popup image leads to FilmActivity for the film with id "1".
        assertEquals("1", film.getStringExtra("movieId"));

        ViewGroup banner = homeView(main).findViewById(R.id.banner);
        // The banner's first child is taken as the pager that holds one view per image.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // The pages are added only after the banner data loads.
        AppDriver.waitFor("the banner's images", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // The popup's intent was already consumed above, so this returns the one started by the
        // banner tap.
        film = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("1", film.getStringExtra("movieId"));
    }

    /** A film from the home opens its details; a still, the trailer and sharing (cancelled here). */
    @Test
    public void filmDetailsStillsTrailerShare() {
        MainActivity main = AppDriver.start();
        FilmActivity film = openFirstFilm(main);
        assertEquals("国产/128分钟", ((TextView) film.findViewById(R.id.tv_film_area_duration)).getText().toString());

        RecyclerView stills = film.findViewById(R.id.rv_image);
        // Position 1 rather than 0 is used so the position extra cannot pass by matching a default
        // of 0.
        AppDriver.waitFor("the stills", () -> stills.findViewHolderForAdapterPosition(1) != null);
        stills.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent still = shadowOf(film).getNextStartedActivity();
        assertEquals(FilmLargeImageActivity.class.getName(), still.getComponent().getClassName());
        assertEquals(1, still.getIntExtra("position", -1));
        // The URL list passed along lines up with the position: entry 1 is the second still.
        assertTrue(still.getStringArrayListExtra("urls").get(1).endsWith("/img/film1s2.jpg"));

        film.findViewById(R.id.iv_play_film).performClick();
        // The play icon reveals the in-page video layout instead of starting another screen.
        assertEquals(View.VISIBLE, film.findViewById(R.id.video_layout).getVisibility());

        // The share icon sits in the film's own top menu, so it is looked up inside topmenu_film.
        film.findViewById(R.id.topmenu_film).findViewById(R.id.menu_iv_righticon).performClick();
        Intent shareIntent = shadowOf(film).getNextStartedActivity();
        assertEquals("星河远航", shareIntent.getStringExtra("title"));
        // The share URL ends with the movie id and the cinema id.
        assertTrue(shareIntent.getStringExtra("url").endsWith("/movie_share/1/1"));
        ShareActivity share = AppDriver.follow(shareIntent);
        share.findViewById(R.id.ll_weixin).performClick();
        // Under the test runner the share ends as cancelled; the screen finishes and shows that in
        // a toast.
        AppDriver.waitFor("the share's end", share::isFinishing);
        assertEquals("WEIXIN 分享取消了", ShadowToast.getTextOfLatestToast());
    }

    /** A logged-in user marks a film want-to-see and finds it in my collection. */
    @Test
    public void wantToSeeAndMyCollection() {
        // Logging in before start makes the app open with a user session.
        AppDriver.login();
        MainActivity main = AppDriver.start();
        FilmActivity film = openFirstFilm(main);
        TextView want = film.findViewById(R.id.tv_collection);
        assertEquals("想看", want.getText().toString());
        want.performClick();
        // The label changes only once the request succeeds, hence the wait.
        AppDriver.waitFor("the want-to-see", () -> "已想看".equals(want.getText().toString()));

        // Position 4 of the My menu grid opens the collection screen.
        CollectionActivity collection = openMyItem(main, 4);
        ListView list = collection.findViewById(R.id.lv_collection);
        // Exactly one entry is expected, so the collection starts empty in this test.
        AppDriver.waitFor("my collection", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        AppDriver.waitFor("the collected film", () -> find(list, "星河远航") != null);
    }

    /** Want-to-see without login leads to LoginActivity. */
    @Test
    public void wantToSeeNeedsLogin() {
        MainActivity main = AppDriver.start();
        FilmActivity film = openFirstFilm(main);
        film.findViewById(R.id.tv_collection).performClick();
        // Without a session, the want-to-see tap starts LoginActivity instead of sending a
        // request.
        assertEquals(LoginActivity.class.getName(), shadowOf(film).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cinema's details from the cinema list; following it puts it in my followed cinemas. */
    @Test
    public void cinemaDetailsAndFollow() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        homeView(main).findViewById(R.id.main_cinema_addre).performClick();
        CinamesActivity cinemas = AppDriver.next(main);
        RecyclerView list = cinemas.findViewById(R.id.recycle);
        AppDriver.waitFor("the cinemas", () -> find(list, "星光影城（海淀店）") != null);
        View row = find(list, "星光影城（海淀店）");
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.iv_item_cinema_message).performClick();
        CinemaDetailActivity detail = AppDriver.next(cinemas);
        // The info icon passes the row's cinema id, "2" for this cinema.
        assertEquals("2", detail.getIntent().getStringExtra("cinemaId"));
        TextView name = detail.findViewById(R.id.tv_cinema_detail_name);
        AppDriver.waitFor("the cinema's details", () -> "星光影城（海淀店）".equals(name.getText().toString()));
        TextView follow = detail.findViewById(R.id.tv_collection);
        // The follow control starts unselected for a cinema the user does not yet follow.
        assertFalse(follow.isSelected());
        follow.performClick();
        AppDriver.waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));

        // Position 3 of the My menu grid lists followed cinemas.
        ReuseActivity followed = openMyItem(main, 3);
        ListView mine = followed.findViewById(R.id.lv_cinema_list);
        AppDriver.waitFor("my followed cinemas", () -> find(mine, "星光影城（海淀店）") != null);
    }

    /** A complaint sent from the cinema home shows in my complaints. */
    @Test
    public void complainAndMyComplaints() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        PopupWindow popup = openComplaint(main);
        ((EditText) popup.getContentView().findViewById(R.id.et_complaint)).setText("空调太冷");
        popup.getContentView().findViewById(R.id.btn_send_complain).performClick();
        // The popup closes only after the complaint is accepted.
        AppDriver.waitFor("the complaint sent", () -> !popup.isShowing());
        assertEquals(main.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());

        // Position 7 of the My menu grid lists the user's complaints.
        ReuseActivity complaints = openMyItem(main, 7);
        ListView list = complaints.findViewById(R.id.lv_comment_of_film);
        AppDriver.waitFor("my complaints", () -> find(list, "空调太冷") != null);
        // Exactly one complaint confirms the send did not post twice.
        assertEquals(1, list.getAdapter().getCount());
    }

    /** An empty complaint is refused before any request and the popup stays. */
    @Test
    public void emptyComplaintIsRefused() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        PopupWindow popup = openComplaint(main);
        popup.getContentView().findViewById(R.id.btn_send_complain).performClick();
        // The refusal comes from the text check, shown as the complaint_not_null toast.
        assertEquals(main.getString(R.string.complaint_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
    }

    /**
     * Opens the complaint popup from the home's message icon. The popup is expected synchronously,
     * so it must already exist and be showing right after the click.
     */
    private static PopupWindow openComplaint(MainActivity main) {
        View home = homeView(main);
        home.findViewById(R.id.main_cinema_message).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Taps the first film of the films showing and opens its details. */
    private static FilmActivity openFirstFilm(MainActivity main) {
        // Only the showing list is searched, so the film picked is one now in cinemas.
        RecyclerView showing = fragment(main, CinemaFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("films showing", () -> find(showing, "星河远航") != null);
        View row = find(showing, "星河远航");
        while (row.getId() != R.id.movice_layout) row = (View) row.getParent();
        row.performClick();
        // AppDriver.next turns the intent recorded on main into the started FilmActivity.
        FilmActivity film = AppDriver.next(main);
        TextView title = film.findViewById(R.id.tv_film_name_zh);
        AppDriver.waitFor("the film's details", () -> "星河远航".equals(title.getText().toString()));
        return film;
    }

    /** Opens the My tab and taps the menu grid's item at the position; returns the screen it starts. */
    private static <T extends android.app.Activity> T openMyItem(MainActivity main, int position) {
        // Switches to the My tab; the short idle lets the fragment attach before its grid is read.
        main.findViewById(R.id.ll_my).performClick();
        AppDriver.idleFor(100);
        RecyclerView grid = fragment(main, MyFragment.class).getView().findViewById(R.id.my_menu_recycle);
        // A view holder exists only once the grid has laid out that position.
        AppDriver.waitFor("the menu grid", () -> grid.findViewHolderForAdapterPosition(position) != null);
        // The tap goes to view_parent inside the item, the view that carries the listener.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_parent).performClick();
        // T is inferred from the caller's variable, so a wrong screen type fails with a cast error
        // there.
        return AppDriver.next(main);
    }

    /**
     * Gives the root view of the CinemaSynopsisFragment that fragment finds in main; the cinema
     * name, the message icon, the banner and the announcements are looked up under it.
     */
    private static View homeView(MainActivity main) {
        return fragment(main, CinemaSynopsisFragment.class).getView();
    }

    /** The first visible TextView under root showing exactly the text, or null. */
    private static TextView find(View root, String text) {
        // A hidden view cuts off its whole subtree, so text in a GONE or INVISIBLE parent is never
        // matched.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text only: "abc" does not match a view showing "abcd".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first search in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest parent that listens for taps, as a finger on it does. */
    private static void click(View view) {
        // Fails at once when find found nothing, instead of a null pointer later.
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Gives work posted by the click a moment to run.
        AppDriver.idleFor(10);
    }
}
