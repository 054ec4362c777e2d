/*
 * These are Robolectric tests for the classmates group screen and the leaderboard. Each test logs
 * in an account, reaches a screen from the home or mine tab, and checks what it shows and which
 * activity its rows start. The helpers make the sequence step by step: fromHome and fromMine click
 * a control on MainActivity and hand back the launched intent, which open then uses to build the
 * target screen. item scrolls a list and runs the main looper so a row exists before it is read.
 * lastLog reads the request lines logged under the "sixai" tag, and drag plays a slow touch
 * gesture that the pull-to-refresh and the wheel pickers respond to.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.google.gson.Gson;
import com.ixnorel.sixai.activity.ClassDynamicsActivity;
import com.ixnorel.sixai.activity.ClassmateGroupActivity;
import com.ixnorel.sixai.activity.DynamicsDetailActivity;
import com.ixnorel.sixai.activity.LeaderboardActivity;
import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.activity.PersonalCircleActivity;
import com.ixnorel.sixai.adapter.ClassroomRunkAdapter;
import com.ixnorel.sixai.bean.ClassroomRankBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 11 and 15: the classmates screen and the leaderboard, and the rules they rest on.
 */
public class ClassTest extends AppTest {

    /** Opens the home tab of a pupil in a class and returns what the button starts. */
    private static Intent fromHome(int button) throws Exception {
        // MainActivity is opened fresh on every call, so each helper call starts from a new home
        // screen.
        MainActivity main = open(MainActivity.class);
        // The click is held back until the class block is shown, because the buttons inside it are
        // hidden until the home data arrives; this helper therefore suits only accounts that are
        // in a class.
        waitFor(() -> main.findViewById(R.id.ll_class_mpf).isShown());
        click(main.findViewById(button));
        // The intent the home screen launched is returned rather than started, so the caller
        // decides which activity class to open it with.
        return nextStarted(main);
    }

    /** Opens the mine tab and returns what the row starts. */
    static Intent fromMine(int row) throws Exception {
        MainActivity main = open(MainActivity.class);
        // The mine tab has to be selected first, and its row views may not exist until the
        // fragment is attached, which is why the wait checks only for non-null.
        click(main.findViewById(R.id.ll_mine_page_main));
        waitFor(() -> main.findViewById(row) != null);
        click(main.findViewById(row));
        return nextStarted(main);
    }

    private static ClassmateGroupActivity classmates(Intent intent) throws Exception {
        // The intent may be null, as in the second test, and then the screen is opened without
        // coming through home.
        ClassmateGroupActivity a = open(ClassmateGroupActivity.class, intent);
        // Both texts are awaited because the member count and the weekly notice come from separate
        // data, and the asserts read both.
        waitFor(() -> texts(a).contains("共8人") && texts(a).contains("获得本周单字学习第一名"));
        return a;
    }

    private static int resId(Drawable d) {
        // A missing drawable maps to 0, so a row with no star background matches the 0 entry in
        // the stars table; otherwise the shadow reports the resource id the drawable was inflated
        // from.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    static View item(Activity a, int list, int position) {
        return item(a, (RecyclerView) a.findViewById(list), position);
    }

    static View item(Activity a, RecyclerView rv, int position) {
        // Scrolling first and then idling the looper lets the layout pass bind the holder; without
        // it an off-screen position has no holder and itemView throws a NullPointerException.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last request logged whose URL holds the part. */
    static String lastLog(String part) {
        // An empty result when nothing matches makes callers' contains checks fail cleanly instead
        // of hitting null.
        String found = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sixai")) {
            // Only lines starting with "--> " are request lines, and later matches overwrite
            // earlier ones, so the newest request wins.
            if (item.msg.startsWith("--> ") && item.msg.contains(part)) found = item.msg;
        }
        return found;
    }

    /** Drags a finger slowly over the view by dy pixels, then lifts it. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        // Everything is dispatched at the view's centre, so the view itself receives the gesture
        // rather than a child near an edge.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 100 ms apart each add a tenth of dy; for dy = -400 the finger passes -40,
            // -80 and so on down to -400 over one second.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // Holding the final point until 2000 ms means the last stretch before the lift has no
        // movement, so the gesture ends at rest rather than as a fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2010, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of looper time lets wheel snapping, refresh headers and any request started
        // by the drag run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void classmatesShowGridNoticesShareAndRows() throws Exception {
        login("13800000001");
        // The grid is reached through the enter button on the home class block, so this also
        // checks that the button leads here.
        ClassmateGroupActivity a = classmates(fromHome(R.id.tv_enter_mpf));
        String shown = texts(a);
        assertTrue(shown, shown.contains("三年级2班") && shown.contains("刘芳 获得本周单字学习第一名"));
        // Position 0 is the share tile and position 2 is the first classmate; position 1 is the
        // pupil's own entry, as the next test shows.
        assertEquals("下一位", text(item(a, R.id.rv_classmate_list_classmate_group, 0), R.id.tv_name_imc));
        assertEquals("李华", text(item(a, R.id.rv_classmate_list_classmate_group, 2), R.id.tv_name_imc));

        // The share records are cleared so that indexes 0 and 1 below belong to the two shares
        // made here.
        ShareAction.getRecords().clear();
        click(a.findViewById(R.id.iv_share_group_classmate_group));
        PopupWindow share = popup();
        assertTrue(share.isShowing());
        String card = texts(share.getContentView());
        assertTrue(card, card.contains("王小明") && card.contains("8名成员") && card.contains("【南山第一小学】"));
        click(share.getContentView().findViewById(R.id.ll_circle_classment_share));
        // Choosing a platform closes the popup.
        assertFalse(share.isShowing());
        click(item(a, R.id.rv_classmate_list_classmate_group, 0));
        // Tapping the share tile shows the same popup object again, which is why the earlier
        // reference is reused.
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.ll_friend_classment_share));
        List<ShareAction.Record> records = ShareAction.getRecords();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, records.get(0).getPlatform());
        // Records keep click order: the moments share first, then the friend share.
        assertEquals(SHARE_MEDIA.WEIXIN, records.get(1).getPlatform());
        // The friend share carries a bitmap of the share card, not just text.
        assertNotNull(records.get(1).getImage().getBitmap());

        click(item(a, R.id.rv_classmate_list_classmate_group, 2));
        Intent circle = nextStarted(a);
        assertEquals(PersonalCircleActivity.class.getName(), circle.getComponent().getClassName());
        // The row's uid reaches the circle screen as the "in_string" extra.
        assertEquals("10002", circle.getStringExtra("in_string"));
        click(a.findViewById(R.id.ll_class_dynamics_classmate_group));
        assertEquals(ClassDynamicsActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a.findViewById(R.id.ll_leaderboard_classmate_group));
        assertEquals(LeaderboardActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void shareTileTakesPositionZeroAndOwnEntryOpensOwnCircle() throws Exception {
        login("13800000001");
        // Opened directly, not via home; the assertions still see the screen's full list.
        ClassmateGroupActivity a = classmates(null);
        RecyclerView grid = a.findViewById(R.id.rv_classmate_list_classmate_group);
        // onResume asked for the list a second time: still one tile before the eight pupils
        assertEquals(9, grid.getAdapter().getItemCount());
        // Nine items means one tile plus eight pupils, so the last pupil sits at position 8.
        assertEquals("周杰", text(item(a, R.id.rv_classmate_list_classmate_group, 8), R.id.tv_name_imc));
        click(item(a, R.id.rv_classmate_list_classmate_group, 8));
        assertEquals("10008", nextStarted(a).getStringExtra("in_string"));
        click(item(a, R.id.rv_classmate_list_classmate_group, 1));
        Intent own = nextStarted(a);
        assertEquals(PersonalCircleActivity.class.getName(), own.getComponent().getClassName());
        // The own entry sends no uid, and the circle screen then shows the logged-in pupil, as
        // FeedTest checks.
        assertFalse(own.hasExtra("in_string"));
        click(item(a, R.id.rv_classmate_list_classmate_group, 0));
        // The share tile starts no activity; it only shows the popup.
        assertNull(nextStarted(a));
        assertTrue(popup().isShowing());
    }

    @Test
    public void leaderboardPicksTypeAndPeriodAndOpensRows() throws Exception {
        login("13800000001");
        // The leaderboard is opened with the intent the home rank button launched.
        LeaderboardActivity a = open(LeaderboardActivity.class, fromHome(R.id.ll_rank_mpf));
        // Rows in the starting type show counts with the "个" unit, so this text marks the first
        // page as loaded.
        waitFor(() -> texts(a).contains("20个"));
        click(item(a, R.id.rv_leaderboard, 0));
        Intent circle = nextStarted(a);
        assertEquals(PersonalCircleActivity.class.getName(), circle.getComponent().getClassName());
        // In this type a row opens the pupil's circle.
        assertEquals("10004", circle.getStringExtra("in_string"));

        click(a.findViewById(R.id.ll_condition_leaderboard));
        PopupWindow window = popup();
        LinkageWheelLayout wheels = window.getContentView().findViewById(R.id.wv_condition_pwsc);
        // Each wheel is dragged up by a fifth of its height times 1.1; the asserts below show that
        // this moves each wheel on by one label, for example a 500 px wheel is dragged 110 px.
        drag(wheels.getFirstWheelView(), -1.1f * wheels.getFirstWheelView().getHeight() / 5);
        drag(wheels.getSecondWheelView(), -1.1f * wheels.getSecondWheelView().getHeight() / 5);
        click(window.getContentView().findViewById(R.id.tv_sure_pwsc));
        // Scores with the "分" unit appear only once the list for the new type is loaded.
        waitFor(() -> texts(a).contains("95分"));
        assertFalse(window.isShowing());
        assertEquals("单字学习", ((TextView) a.findViewById(R.id.tv_condition_1_leaderboard)).getText().toString());
        assertEquals("本周", ((TextView) a.findViewById(R.id.tv_condition_2_leaderboard)).getText().toString());
        // In word mode a row shows the lesson name.
        assertEquals("第一课 天地人", text(item(a, R.id.rv_leaderboard, 0), R.id.tv_word_ill));
        click(item(a, R.id.rv_leaderboard, 0));
        Intent detail = nextStarted(a);
        assertEquals(DynamicsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("word", detail.getStringExtra("in_string_1"));
        // In word mode a row opens the post detail with the type and the post id instead of the
        // circle.
        assertEquals("9003", detail.getStringExtra("in_string_2"));
    }

    @Test
    public void leaderboardLabelsMapToTypeAndPeriod() throws Exception {
        login("13800000001");
        LeaderboardActivity a = open(LeaderboardActivity.class);
        // the first label matches none, so the starting type stays
        assertEquals("newword", a.getType());
        assertEquals("day", a.getPeriod());
        click(a.findViewById(R.id.ll_condition_leaderboard));
        View content = popup().getContentView();
        LinkageWheelLayout wheels = content.findViewById(R.id.wv_condition_pwsc);
        String[] types = {"newword", "word", "homework"};
        String[] periods = {"day", "week", "month"};
        for (int i = 0; i < 3; i++) {
            // setDefaultPosition picks an index without a gesture, so the loop checks the mapping
            // directly: 0 gives newword/day, 1 gives word/week and 2 gives homework/month.
            wheels.getFirstWheelView().setDefaultPosition(i);
            wheels.getSecondWheelView().setDefaultPosition(i);
            click(content.findViewById(R.id.tv_sure_pwsc));
            assertEquals(types[i], a.getType());
            assertEquals(periods[i], a.getPeriod());
        }
        // Labels outside the mapping change nothing, so the values left by the loop's last pass,
        // homework and month, remain.
        wheels.getFirstWheelView().setData(Arrays.asList("总榜"));
        wheels.getSecondWheelView().setData(Arrays.asList("全部"));
        click(content.findViewById(R.id.tv_sure_pwsc));
        assertEquals("homework", a.getType());
        assertEquals("month", a.getPeriod());
        // The rank request carries the type and the period as query parameters, and the wait
        // allows for it to be sent after the confirm.
        waitFor(() -> lastLog("classroom/rank").contains("type=homework"));
        assertTrue(lastLog("classroom/rank").contains("period=month"));
    }

    @Test
    public void rankRowsShowMedalsThenRankAndTextPerType() throws Exception {
        // Four rows with levels 3 to 0 and falling scores cover the three medal positions, a plain
        // rank, and every star count.
        List<ClassroomRankBean.DataBean.DatasBean> rows = new Gson().fromJson("{\"data\":{\"datas\":["
                + "{\"user\":{\"uid\":\"1\",\"userName\":\"甲\"},\"wordNumber\":30,\"score\":95,\"lessonName\":\"天\",\"level\":3},"
                + "{\"user\":{\"uid\":\"2\",\"userName\":\"乙\"},\"wordNumber\":20,\"score\":80,\"lessonName\":\"地\",\"level\":2},"
                + "{\"user\":{\"uid\":\"3\",\"userName\":\"丙\"},\"wordNumber\":10,\"score\":65,\"lessonName\":\"人\",\"level\":1},"
                + "{\"user\":{\"uid\":\"4\",\"userName\":\"丁\"},\"wordNumber\":5,\"score\":40,\"lessonName\":\"你\",\"level\":0}]}}",
                ClassroomRankBean.class).getData().getDatas();
        // A bare host activity lets the adapter be checked without the leaderboard screen or any
        // request.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        ClassroomRunkAdapter adapter = new ClassroomRunkAdapter(rows);
        adapter.setType("newword");
        rv.setAdapter(adapter);
        host.setContentView(rv);
        shadowOf(Looper.getMainLooper()).idle();
        int[] medals = {R.drawable.ic_first_place, R.drawable.ic_second_place, R.drawable.ic_third_place};
        for (int i = 0; i < 3; i++) {
            View row = item(host, rv, i);
            assertEquals(medals[i], resId(((ImageView) row.findViewById(R.id.iv_leaderboard_ill)).getDrawable()));
            // Medal rows hide the rank number entirely.
            assertEquals(View.GONE, row.findViewById(R.id.tv_leaderboard_ill).getVisibility());
        }
        View fourth = item(host, rv, 3);
        assertEquals(View.GONE, fourth.findViewById(R.id.iv_leaderboard_ill).getVisibility());
        // From the fourth row on, the medal image is gone and the rank shows as position plus one.
        assertEquals("4", text(fourth, R.id.tv_leaderboard_ill));
        assertEquals("30个", text(item(host, rv, 0), R.id.tv_word_num_illl));
        // The newword type shows the word count and keeps the star block invisible but still
        // taking up space.
        assertEquals(View.INVISIBLE, item(host, rv, 0).findViewById(R.id.ll_single_start_ill).getVisibility());

        adapter.setType("word");
        adapter.notifyDataSetChanged();
        // Levels 3, 2 and 1 choose the three star images, and level 0 leaves no background, which
        // resId turns into 0.
        int[] stars = {R.drawable.ic_star_3, R.drawable.ic_star_2, R.drawable.ic_star_1, 0};
        for (int i = 0; i < 4; i++) {
            View row = item(host, rv, i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_single_start_ill).getVisibility());
            assertEquals(stars[i], resId(row.findViewById(R.id.ll_single_start_ill).getBackground()));
        }
        // Word rows show the score with "分" and the lesson name.
        assertEquals("95分", text(item(host, rv, 0), R.id.tv_word_num_illl));
        assertEquals("天", text(item(host, rv, 0), R.id.tv_word_ill));

        adapter.setType("homework");
        adapter.notifyDataSetChanged();
        assertEquals("80分", text(item(host, rv, 1), R.id.tv_word_num_illl));
        // Homework rows show the score as word rows do, but without stars.
        assertEquals(View.INVISIBLE, item(host, rv, 1).findViewById(R.id.ll_single_start_ill).getVisibility());
    }
}
