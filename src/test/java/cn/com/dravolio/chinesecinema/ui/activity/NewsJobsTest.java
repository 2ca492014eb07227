/*
 * Robolectric tests that drive the app's news, comment, message, sign-in, guessing and about
 * screens through AppDriver. Each test either clicks its way in from the MainActivity tabs or
 * follows a hand-built Intent, then reaches each newly opened screen with AppDriver.next.
 * Server-loaded content is awaited with AppDriver.waitFor before anything is asserted. Several
 * assertions read only the latest toast, so a check must come right after the action that raised
 * its toast. The helpers at the end find the My tab, its grid items and views inside fragments,
 * and send raw touch events at given coordinates.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Comment;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.ui.fragment.ActiviticesFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaCommentFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.InformationCommentFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.InformationFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFilmCommentFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.OtherMessageFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.PrivacyPolicyFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.RegisterAgreementFra;
import cn.com.dravolio.chinesecinema.ui.fragment.ReplyMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static cn.com.dravolio.chinesecinema.AppDriver.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** News, comments, messages, sign-in and guessing, about. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** The news tab lists activities and news from the server; a news item opens its detail. */
    @Test
    public void newsTabListsActivitiesAndNewsAndOpensADetail() {
        // No login first, so the news tab is loaded as a guest.
        MainActivity main = AppDriver.start();
        main.findViewById(R.id.ll_information).performClick();
        RecyclerView activities = list(main, ActiviticesFragment.class);
        RecyclerView news = list(main, InformationFragment.class);
        // The exact counts, three activities and two news items, are what the server's data holds,
        // so this wait ends only once both lists are filled.
        AppDriver.waitFor("the news lists", () -> activities.getAdapter().getItemCount() == 3 && news.getAdapter().getItemCount() == 2);

        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the wait
        // above ensures row 0 of the news list exists before its click.
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        InformatonDetailActivity detail = AppDriver.next(main);
        TextView title = detail.findViewById(R.id.tv_information_title);
        AppDriver.waitFor("the news detail", () -> title.getText().length() > 0);
        assertEquals("本周新片抢先看", title.getText().toString());
    }

    /** A logged-in user comments on a news item, then replies in that comment's thread. */
    @Test
    public void commentOnNewsAndReplyInTheThread() {
        // Logged in, so send posts the comment instead of opening the login screen as it does in
        // guestCommentGoesToLogin.
        AppDriver.login();
        // as InformationFragment's item click builds it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InformatonDetailActivity.class)
                .putExtra("news_id", "1").putExtra("type", 1);
        // Starts the detail straight from the intent, skipping the news tab.
        InformatonDetailActivity detail = AppDriver.follow(open);
        ListView comments = detail.findViewById(R.id.nslv_information_comment);
        AppDriver.waitFor("the news comments", () -> comments.getAdapter().getCount() == 2);

        ((EditText) detail.findViewById(R.id.et_information_comment)).setText("这部片子值得一看");
        detail.findViewById(R.id.btn_information_send).performClick();
        AppDriver.waitFor("the comment sent", () -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Two seed comments plus the one just sent.
        assertEquals(3, comments.getAdapter().getCount());

        // the new comment is shown on top; the reply link of the next one opens its thread
        assertEquals("这部片子值得一看", ((Comment) comments.getAdapter().getItem(0)).content);
        // The adapter builds a fresh, unattached row for position 1, which now holds the first
        // seed comment because the new one took position 0; only its reply link's click is needed.
        View row = comments.getAdapter().getView(1, null, comments);
        row.findViewById(R.id.comment_reply).performClick();
        ReplyDetailActivity thread = AppDriver.next(detail);
        TextView head = thread.findViewById(R.id.comment_content);
        RecyclerView replies = thread.findViewById(R.id.recycle);
        // Both parts must be loaded: the replied comment's text on top and its single existing
        // reply below.
        AppDriver.waitFor("the thread", () -> "周末去看。".equals(head.getText().toString()) && replies.getAdapter().getItemCount() == 1);

        ((EditText) thread.findViewById(R.id.comment_edit)).setText("同感");
        thread.findViewById(R.id.comment_share).performClick();
        // The existing reply plus the one just sent.
        AppDriver.waitFor("the reply listed", () -> replies.getAdapter().getItemCount() == 2);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    /** One tap on a cinema's stars is the rating its comment sends. */
    @Test
    public void oneTapOnTheStarsIsTheRatingSent() {
        // The returned user supplies the cinema name and id the comment page expects.
        User user = AppDriver.login();
        // as CinemaDetailActivity's comment button builds it
        CommentActivity page = AppDriver.follow(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("commentTitle", user.cinema_name).putExtra("cinema_id", user.cinema_id).putExtra("commentType", 0));
        RatingBar stars = page.findViewById(R.id.rb_comment);
        // Before layout the width is 0, and every tap coordinate below would collapse to 0.
        AppDriver.waitFor("the stars laid out", () -> stars.getWidth() > 0);
        // 70% across the bar and halfway down; with a width of 500 the touch lands at x = 350.
        tap(stars, stars.getWidth() * 0.7f, stars.getHeight() / 2f);
        // The grade shown is the rating doubled as a float string: a rating of 3.5 must show
        // "7.0".
        assertEquals(stars.getRating() * 2 + "", ((TextView) page.findViewById(R.id.tv_grade)).getText().toString());
        ((EditText) page.findViewById(R.id.et_comment)).setText("影厅干净，音效很好");
        page.findViewById(R.id.btn_confirm).performClick();
        AppDriver.waitFor("the comment sent", () -> "评论提交成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A guest who taps send on a news item is sent to the login screen instead. */
    @Test
    public void guestCommentGoesToLogin() {
        // as InformationFragment's item click builds it
        InformatonDetailActivity detail = AppDriver.follow(new Intent(RuntimeEnvironment.getApplication(), InformatonDetailActivity.class)
                .putExtra("news_id", "1").putExtra("type", 1));
        ((EditText) detail.findViewById(R.id.et_information_comment)).setText("这部片子值得一看");
        // No login in this test, so send hands over to the login screen.
        detail.findViewById(R.id.btn_information_send).performClick();
        // Robolectric records the started intent without running the activity, so only its target
        // class is compared.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** My comments lists the user's cinema, film and news comments; the cinema ones are deleted. */
    @Test
    public void myCommentsListsEachKindAndDeletes() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        // Grid position 5 opens my comments.
        gridItem(myTab(main), 5);
        MyCommentActivity mine = AppDriver.next(main);
        // The three fragments use the same list id; searching inside each fragment's own view
        // keeps them apart.
        ListView cinema = list(mine, CinemaCommentFragment.class, R.id.lv_integral);
        ListView film = list(mine, MyFilmCommentFragment.class, R.id.lv_integral);
        ListView news = list(mine, InformationCommentFragment.class, R.id.lv_integral);
        // other jobs may add comments of this user to the server's seed: at least the seed's one of each kind
        AppDriver.waitFor("my comments", () -> cinema.getAdapter() != null && cinema.getAdapter().getCount() > 0
                && film.getAdapter() != null && film.getAdapter().getCount() > 0
                && news.getAdapter() != null && news.getAdapter().getCount() > 0);

        // delete mode on the cinema tab, select all, delete
        mine.findViewById(R.id.menu_iv_righticon).performClick();
        // Select all must follow delete mode, and delete must follow select all.
        mine.findViewById(R.id.btn_selected_comment).performClick();
        mine.findViewById(R.id.btn_delete_comment).performClick();
        AppDriver.waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the cinema tab was in delete mode, so only its list must be empty.
        assertEquals(0, cinema.getAdapter().getCount());
    }

    /** Messages lists the system messages (one opens its detail) and the replies to my comments (one opens its thread). */
    @Test
    public void messagesListSystemMessagesAndRepliesToMe() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        myTab(main).findViewById(R.id.login_menu_news).performClick();
        MyMessageActivity messages = AppDriver.next(main);
        ListView system = list(messages, OtherMessageFragment.class, R.id.lv_my_message);
        RecyclerView replies = list(messages, ReplyMessageFragment.class, R.id.recycle);
        // The adapter of the system list is null until its data arrives, hence the null check
        // before the count.
        AppDriver.waitFor("the messages", () -> system.getAdapter() != null && system.getAdapter().getCount() == 3
                && replies.getAdapter().getItemCount() == 1);

        // Fires the list's item click listener for position 0 with a freshly built row and id 0.
        system.performItemClick(system.getAdapter().getView(0, null, system), 0, 0);
        MessageDetailActivity detail = AppDriver.next(messages);
        TextView title = detail.findViewById(R.id.tv_message_detail_title);
        AppDriver.waitFor("the message detail", () -> title.getText().length() > 0);
        assertEquals("欢迎加入", title.getText().toString());

        replies.findViewHolderForAdapterPosition(0).itemView.performClick();
        ReplyDetailActivity thread = AppDriver.next(messages);
        TextView comment = thread.findViewById(R.id.comment_content);
        AppDriver.waitFor("the replied comment", () -> "周末去看。".equals(comment.getText().toString()));
    }

    /** The sign-in calendar answers a tapped day; the guessing game takes a vote on an upcoming match. */
    @Test
    public void signCalendarAndGuessingVote() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        View my = myTab(main);
        my.findViewById(R.id.btn_sign).performClick();
        SignActivity sign = AppDriver.next(main);
        // Child 1 of the calendar view is the month grid the tap is aimed at.
        View month = ((ViewGroup) sign.findViewById(R.id.circleMonthView)).getChildAt(1);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells are one seventh of the width, and the same size is used for rows, so cells are
        // taken as square.
        int cell = month.getWidth() / 7;
        // DAY_OF_WEEK counts Sunday as 1, so Sunday is column 0. If the 1st is a Wednesday (4),
        // the index is 3 + 14 = 17: column 17 % 7 = 3, row 17 / 7 = 2.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + 14; // the 15th
        tap(month, (index % 7) * cell + cell / 2f, (index / 7) * cell + cell / 2f);
        // Calendar.MONTH counts from 0, hence the + 1 in the expected text.
        assertEquals("点击了" + first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "-15", ShadowToast.getTextOfLatestToast());

        AppDriver.idleFor(1000);
        my.findViewById(R.id.btn_guess).performClick();
        WorldCupActivity game = AppDriver.next(main);
        RecyclerView rows = game.findViewById(R.id.recycle);
        AppDriver.waitFor("the guessing page", () -> rows.getAdapter().getItemCount() > 0);
        ((RadioButton) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_menu_upcoming)).setChecked(true);
        // Row 2 must be the first upcoming match, whose first team is "红队", before it can be voted
        // on.
        AppDriver.waitFor("the upcoming matches", () -> rows.findViewHolderForAdapterPosition(2) != null
                && "红队".equals(((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_vs_name1)).getText().toString()));
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_vs_select1).performClick();
        // The right button of the dialog that the vote opens confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        AppDriver.waitFor("the vote counted", () -> rows.findViewHolderForAdapterPosition(2) != null
                && "已投票".equals(((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_vs_select1)).getText().toString()));
    }

    /** About us shows the cinema's phone and opens the agreement, the privacy policy and the theme page, whose choice the next screen takes. */
    @Test
    public void aboutUsOpensAgreementPrivacyAndThemeChoiceIsKept() {
        MainActivity main = AppDriver.start();
        // Grid position 8 opens about us; its intent is checked before it is followed.
        gridItem(myTab(main), 8);
        Intent aboutIntent = shadowOf(main).getNextStartedActivity();
        // A missing pageId would read as the default 0 and fail.
        assertEquals(18, aboutIntent.getIntExtra("pageId", 0));
        ReuseActivity about = AppDriver.follow(aboutIntent);
        TextView tel = about.findViewById(R.id.tv_tel);
        AppDriver.waitFor("the cinema's phone", () -> tel.getText().length() > 0);

        about.findViewById(R.id.register_agreement).performClick();
        ReuseActivity agreement = AppDriver.next(about);
        assertEquals(19, agreement.getIntent().getIntExtra("pageId", 0));
        assertNotNull(fragment(agreement, RegisterAgreementFra.class));
        AppDriver.idleFor(1000);
        // Clicks go back to the about page each time; AppDriver.next(about) takes what it opened.
        about.findViewById(R.id.privacyPolicy).performClick();
        ReuseActivity privacy = AppDriver.next(about);
        assertEquals(26, privacy.getIntent().getIntExtra("pageId", 0));
        assertNotNull(fragment(privacy, PrivacyPolicyFragment.class));

        AppDriver.idleFor(1000);
        about.findViewById(R.id.rl_service_style).performClick();
        AppStyleActivity style = AppDriver.next(about);
        RecyclerView colors = style.findViewById(R.id.recycle);
        AppDriver.waitFor("the colours", () -> colors.findViewHolderForAdapterPosition(2) != null);
        // The third colour in the list.
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        style.findViewById(R.id.menu_tv_righttext).performClick();
        // The choice is saved as a style resource id under "app_style" in the "sqlite_date"
        // preferences, opened in mode 0 (private).
        assertEquals(R.style.AppTheme2, style.getSharedPreferences("sqlite_date", 0).getInt("app_style", 0));
        // The save opens a new main screen, whose primary colour must be the chosen theme's.
        MainActivity next = AppDriver.next(style);
        assertEquals(style.getResources().getColor(R.color.colorPrimary2), next.getColorPrimary(R.attr.colorPrimary));
    }

    /** Opens the My tab and returns its view once made. */
    private static View myTab(MainActivity main) {
        main.findViewById(R.id.ll_my).performClick();
        // The fragment and its view appear at different times, so both must be non-null.
        AppDriver.waitFor("the My tab", () -> fragment(main, MyFragment.class) != null && fragment(main, MyFragment.class).getView() != null);
        AppDriver.idleFor(500);
        return fragment(main, MyFragment.class).getView();
    }

    /** Taps the My tab's grid item at that position. */
    private static void gridItem(View my, int position) {
        RecyclerView grid = my.findViewById(R.id.my_menu_recycle);
        // Waits until the grid has bound that row; before then the lookup gives null.
        AppDriver.waitFor("the grid item", () -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void tap(View view, float x, float y) {
        // Down and up share the same down time and position, with the up 50 ms later, so the view
        // sees one short tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view of that id in the first fragment of that type, once its view is made. */
    private static <T extends View> T list(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        // A one-element array lets the lambda keep the fragment it found, as a lambda can only
        // capture effectively final locals.
        Fragment[] found = new Fragment[1];
        AppDriver.waitFor(type.getSimpleName(), () -> (found[0] = fragment(activity, type)) != null && found[0].getView() != null);
        // The view type is inferred from what the caller assigns, so one helper serves both list
        // views and recycler views.
        return found[0].getView().findViewById(id);
    }

    /** The list of the first fragment of that type, once its view is made. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // Fragments whose list uses the common R.id.recycle id.
        return list(activity, type, R.id.recycle);
    }
}
