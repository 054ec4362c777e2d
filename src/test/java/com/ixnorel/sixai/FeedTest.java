/*
 * These Robolectric tests cover the class feed, a post's detail page, a pupil's circle and the
 * rules of DynamicsAdapter. They reuse item, drag and lastLog from ClassTest. requests counts
 * logged request lines for a path so that a test can tell whether a pull sent a new request or
 * none at all. Paging is checked by scrolling a list to an end, dragging the refresh layout, and
 * then reading the page and pageSize parameters and the request count. The adapter test builds
 * rows from JSON in a bare activity, so the saved user id alone decides which post counts as the
 * pupil's own.
 */
package com.ixnorel.sixai;

import static com.ixnorel.sixai.ClassTest.drag;
import static com.ixnorel.sixai.ClassTest.item;
import static com.ixnorel.sixai.ClassTest.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.PreviewActivity;

import com.google.gson.Gson;
import com.ixnorel.sixai.activity.ClassDynamicsActivity;
import com.ixnorel.sixai.activity.DynamicsDetailActivity;
import com.ixnorel.sixai.activity.PersonalCircleActivity;
import com.ixnorel.sixai.adapter.DynamicsAdapter;
import com.ixnorel.sixai.bean.DynamicsBean;
import com.ixnorel.sixai.utils.UniUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.AlbumOrCameraPopupWindow;

import io.dcloud.feature.sdk.DCUniMP;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 12, 13 and 14: the class feed, a post's detail and a pupil's circle, and DynamicsAdapter's rules.
 */
public class FeedTest extends AppTest {

    private static int requests(String part) {
        // Every match is counted, unlike lastLog, so a snapshot before a gesture shows whether it
        // sent zero requests or exactly one more.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sixai")) {
            if (item.msg.startsWith("--> ") && item.msg.contains(part)) n++;
        }
        return n;
    }

    @Test
    public void feedPagesByFiftyAndStopsAtTotal() throws Exception {
        login("13800000002");
        ClassDynamicsActivity a = open(ClassDynamicsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_class_dynamics);
        View srl = a.findViewById(R.id.srl_class_dynamics);
        // Six posts for this account fit in one page of fifty.
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertTrue(lastLog("classroom/homework").contains("pageSize=50"));
        assertEquals("每日一练", text(item(a, rv, 1), R.id.tv_text_ipci));

        // pull up at the end of the list: page 2 holds nothing more, the footer says so
        item(a, rv, 5);
        // The last row is brought into view first, so dragging upward by 400 px is a load-more at
        // the end of the list.
        drag(srl, -400);
        waitFor(() -> texts(srl).contains("没有更多数据了"));
        assertTrue(lastLog("classroom/homework").contains("page=2"));
        int sent = requests("classroom/homework");
        drag(srl, -400);
        settle();
        // Once the footer reports no more data, a further pull up sends no request.
        assertEquals(sent, requests("classroom/homework"));

        // pull down at the top: page 1 again, replacing the list
        item(a, rv, 0);
        // Scrolling back to the first row makes the downward drag a refresh.
        drag(srl, 400);
        waitFor(() -> requests("classroom/homework") == sent + 1);
        settle();
        assertTrue(lastLog("classroom/homework").contains("page=1"));
        // The refresh replaced the list rather than appending to it; six rows, not twelve.
        assertEquals(6, rv.getAdapter().getItemCount());
        // the refresh ended with the last page, so the next pull refreshes again
        drag(srl, 400);
        // A second refresh going out shows that the first one ended.
        waitFor(() -> requests("classroom/homework") == sent + 2);
        settle();
        // and page 2 may be asked for again
        item(a, rv, 5);
        drag(srl, -400);
        waitFor(() -> requests("classroom/homework") == sent + 3);
        // The refresh lifted the no-more-data state, so load-more sends page 2 again.
        assertTrue(lastLog("classroom/homework").contains("page=2"));
    }

    @Test
    public void feedPreviewsPicturesOpensCirclesAndChallenges() throws Exception {
        login("13800000002");
        ClassDynamicsActivity a = open(ClassDynamicsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_class_dynamics);
        waitFor(() -> rv.getAdapter().getItemCount() == 6);

        // The third picture of the sixth post is tapped; the preview gets all twelve picture URLs
        // and opens at the tapped index.
        click(((ViewGroup) item(a, rv, 5).findViewById(R.id.fcil_image_ipci)).getChildAt(2));
        Intent preview = nextStarted(a);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(12, preview.getStringArrayListExtra(PreviewActivity.EXTRA_IMAGE_LIST).size());
        assertEquals(2, preview.getIntExtra(PreviewActivity.EXTRA_INDEX, -1));

        // The avatar on a post opens its author's circle with the uid as "in_string".
        click(item(a, rv, 0).findViewById(R.id.iv_avatar_ipci));
        Intent circle = nextStarted(a);
        assertEquals(PersonalCircleActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("10001", circle.getStringExtra("in_string"));

        // 506 is a practice post: straight into the mini-program
        click(item(a, rv, 0).findViewById(R.id.tv_challenge_ipci));
        // Starting the mini-program leaves it as the running one, so its app id, page and
        // arguments can be read back.
        DCUniMP uni = DCUniMPSDK.getInstance().getRunningUniMP();
        assertEquals("__UNI__24FD96A", uni.getAppid());
        assertEquals(UniUtils.PAGE_PRACTICE, uni.getRedirectPath());
        assertEquals("506", uni.getArguments().getString("challengeId"));
        assertEquals("1", uni.getArguments().getString("lessonId"));
        // 505 is a copy-book post: the photo popup first
        click(item(a, rv, 1).findViewById(R.id.tv_challenge_ipci));
        // Copy-book posts ask for a picture source before anything starts.
        assertTrue(popup() instanceof AlbumOrCameraPopupWindow);
        assertTrue(popup().isShowing());
    }

    @Test
    public void detailShowsPostAndHidesChallengeOnOwnPost() throws Exception {
        login("13800000001");
        // The detail screen reads the post type from "in_string_1" and the post id from
        // "in_string_2".
        Intent intent = new Intent(app, DynamicsDetailActivity.class).putExtra("in_string_1", "word").putExtra("in_string_2", "9003");
        DynamicsDetailActivity a = open(DynamicsDetailActivity.class, intent);
        waitFor(() -> texts(a).contains("刘芳"));
        assertTrue(texts(a).contains("2024-05-07 07:40\n") && texts(a).contains("单字学习：地\n"));
        // This post has two pictures.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.fcil_image_dda)).getChildCount());
        // Another pupil's post offers the challenge button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_challenge_dda).getVisibility());

        // The same intent is reused with only the id changed; post 9006 belongs to the logged-in
        // pupil.
        intent.putExtra("in_string_2", "9006");
        DynamicsDetailActivity own = open(DynamicsDetailActivity.class, intent);
        waitFor(() -> texts(own).contains("你字终于写好了"));
        // On the pupil's own post the challenge button is invisible but keeps its space.
        assertEquals(View.INVISIBLE, own.findViewById(R.id.tv_challenge_dda).getVisibility());
    }

    @Test
    public void circleShowsHeaderAndPostsOwnWhenNoUid() throws Exception {
        login("13800000001");
        // The personal page row on the mine tab launches the circle with no uid extra.
        Intent mine = ClassTest.fromMine(R.id.ll_personal_page_mine_fragment);
        PersonalCircleActivity own = open(PersonalCircleActivity.class, mine);
        RecyclerView rv = own.findViewById(R.id.rv_personal_circle);
        // The header name and three posts are both awaited, because they arrive separately.
        waitFor(() -> texts(own).contains("王小明") && rv.getAdapter().getItemCount() == 3);
        String shown = texts(own);
        assertTrue(shown, shown.contains("南山第一小学 | 三年级") && shown.contains("320\n") && shown.contains("41\n"));
        // Three posts are fewer than a page, so the footer already reports no more data.
        assertTrue(shown, shown.contains("你字终于写好了") && shown.contains("没有更多数据了"));
        // With no uid in the intent, the logged-in pupil's uid 10001 is sent.
        assertTrue(lastLog("personal/dynamic").contains("uid=10001") && lastLog("personal/dynamic").contains("pageSize=50"));
        // a refresh that brings every post back ends, so the next pull refreshes again
        View srl = own.findViewById(R.id.srl_personal_circle);
        int sent = requests("personal/dynamic");
        // A refresh of the own circle; the wait also checks that the list still holds three posts,
        // not six.
        drag(srl, 400);
        waitFor(() -> requests("personal/dynamic") == sent + 1 && rv.getAdapter().getItemCount() == 3);
        settle();
        drag(srl, 400);
        waitFor(() -> requests("personal/dynamic") == sent + 2);

        // Given a uid, the circle shows that pupil's header and posts instead of the logged-in
        // pupil's.
        PersonalCircleActivity other = open(PersonalCircleActivity.class, new Intent(app, PersonalCircleActivity.class).putExtra("in_string", "10004"));
        waitFor(() -> texts(other).contains("刘芳") && texts(other).contains("作业：人字抄写"));
        assertFalse(texts(other).contains("王小明"));
    }

    @Test
    public void adapterHidesChallengeByTypeAndOwnPostAndCapsPictures() throws Exception {
        // The saved user id is what makes post 2 count as the pupil's own in the adapter.
        UserDataUtils.saveUserId("10001");
        // Twelve copies of one picture URL are more than a row will show.
        String pics = String.join(",", Collections.nCopies(12, "\"" + backend.url() + "files/seed/post1.png\""));
        List<DynamicsBean.DataBean.DatasBean> posts = new Gson().fromJson("{\"data\":{\"datas\":["
                + "{\"id\":\"1\",\"user\":{\"uid\":\"10002\"},\"homeworkData\":{\"pictures\":[" + pics + "]}},"
                + "{\"id\":\"2\",\"user\":{\"uid\":\"10001\"},\"homeworkData\":{\"pictures\":[]}}]}}",
                DynamicsBean.class).getData().getDatas();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 shows the challenge button on other pupils' posts and type 2 hides it; the
        // pupil's own post hides it in both types, and each row shows at most nine of the twelve
        // pictures.
        for (int type = 1; type <= 2; type++) {
            RecyclerView rv = new RecyclerView(host);
            rv.setLayoutManager(new LinearLayoutManager(host));
            rv.setAdapter(new DynamicsAdapter(posts, type));
            host.setContentView(rv);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(type == 1 ? View.VISIBLE : View.INVISIBLE, item(host, rv, 0).findViewById(R.id.tv_challenge_ipci).getVisibility());
            assertEquals(View.INVISIBLE, item(host, rv, 1).findViewById(R.id.tv_challenge_ipci).getVisibility());
            assertEquals(9, ((ViewGroup) item(host, rv, 0).findViewById(R.id.fcil_image_ipci)).getChildCount());
        }
    }
}
