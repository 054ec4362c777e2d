/*
 * Tests the help screen and sharing, both reached from the Mine tab through ClassTest.fromMine.
 * Help lists the server's problems, opens one in WebActivity and submits feedback; sharing is read
 * back from the records ShareAction keeps of each share.
 */
package com.ixnorel.sixai;

import static com.ixnorel.sixai.ClassTest.fromMine;
import static com.ixnorel.sixai.ClassTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.sixai.activity.HelpAndFeedbackActivity;
import com.ixnorel.sixai.activity.ShareToFriendActivity;
import com.ixnorel.sixai.activity.WebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;

/**
 * Jobs 16 and 19: help and feedback, and sharing the app to WeChat.
 */
public class MoreTest extends AppTest {

    @Test
    public void helpOpensProblemPagesAndSendsFeedback() throws Exception {
        login("13941600001");
        HelpAndFeedbackActivity a = open(HelpAndFeedbackActivity.class, fromMine(R.id.ll_help_mine_fragment));
        RecyclerView problems = a.findViewById(R.id.rv_problem_list_hfa);
        // The list loads asynchronously, and three problems are expected.
        waitFor(() -> problems.getAdapter().getItemCount() == 3);
        click(item(a, problems, 1));
        Intent web = nextStarted(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The item at index 1 opens page 2, with its title as the screen title.
        assertEquals(backend.url() + "pages/problem/2.html", web.getStringExtra("in_url"));
        assertEquals("拍照评分失败怎么办？", web.getStringExtra("in_web_title"));

        EditText content = a.findViewById(R.id.et_feedback_content_hfa);
        // Blank text counts as empty, so whitespace alone is rejected.
        content.setText("  ");
        click(a.findViewById(R.id.tv_submit_hfa));
        assertEquals("请输入您的问题", toast());
        content.setText("拍照后没有分数");
        click(a.findViewById(R.id.tv_submit_hfa));
        waitFor(() -> "您的反馈已提交".equals(toast()));
        // A successful submit closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareSendsImageToMomentsOrChat() throws Exception {
        login("13941600002");
        ShareToFriendActivity a = open(ShareToFriendActivity.class, fromMine(R.id.ll_share_mine_fragment));
        // Earlier records are cleared so the two clicks below land at indexes 0 and 1.
        ShareAction.getRecords().clear();
        click(a.findViewById(R.id.ll_circle_share));
        click(a.findViewById(R.id.ll_friend_share));
        ShareAction.Record moments = ShareAction.getRecords().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, moments.getPlatform());
        // Moments gets a bitmap image with the launcher icon as its thumbnail.
        assertTrue(moments.getImage().getBitmap() != null);
        assertEquals(R.mipmap.ic_launcher_round, moments.getImage().getThumb().getResId());
        ShareAction.Record chat = ShareAction.getRecords().get(1);
        assertEquals(SHARE_MEDIA.WEIXIN, chat.getPlatform());
        // Chat gets a scaled image and a text.
        assertEquals(UMImage.CompressStyle.SCALE, chat.getImage().compressStyle);
        assertEquals("11", chat.getText());
        assertFalse(a.isFinishing());
        // Only cancel closes the screen; sharing leaves it open.
        click(a.findViewById(R.id.tv_cancel_share));
        assertTrue(a.isFinishing());
    }
}
