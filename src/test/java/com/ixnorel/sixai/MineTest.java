/*
 * Tests the Mine tab of MainActivity: the header filled from the server's answer, the cached user
 * data it refreshes, the rows that each open a screen, and the class circle row for an account
 * with no class. mineTab opens the tab and drains any screens already started, so each test sees
 * only the screens its own clicks start.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnorel.sixai.activity.ClassDynamicsActivity;
import com.ixnorel.sixai.activity.HelpAndFeedbackActivity;
import com.ixnorel.sixai.activity.LeaderboardActivity;
import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.activity.PersonalCircleActivity;
import com.ixnorel.sixai.activity.PersonalInfoActivity;
import com.ixnorel.sixai.activity.QRCodeActivity;
import com.ixnorel.sixai.activity.SettingActivity;
import com.ixnorel.sixai.activity.ShareToFriendActivity;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.utils.UserDataUtils;

import org.junit.Test;

/**
 * Job 6: the Mine tab of MainActivity.
 */
public class MineTest extends AppTest {

    /** Opens MainActivity and taps the Mine tab. */
    private static MainActivity mineTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.ll_mine_page_main));
        settle();
        // Each nextStarted call consumes one started intent, so the empty loop drains them all.
        while (nextStarted(main) != null) {
        }
        return main;
    }

    @Test
    public void headerFromHomePageAndRowsOpenTheirScreens() throws Exception {
        // A stale name and an empty school are cached first, so the header and the cache can only
        // get their values from the server.
        SmsLoginBean.DataBean.UserInfoBean user = login("13800000001");
        user.setUserName("旧名字");
        user.setSchoolName("");
        UserDataUtils.saveUserData(user);

        MainActivity main = mineTab();
        waitFor(() -> text(main, R.id.tv_name_mine_fragment).equals("王小明"));
        assertEquals("南山第一小学 | 三年级", text(main, R.id.tv_school_class_mine_fragment));
        assertEquals("320", text(main, R.id.tv_calligraphy_num_mine_fragment));
        assertEquals("41", text(main, R.id.tv_persistence_day_mine_fragment));
        SmsLoginBean.DataBean.UserInfoBean cached = UserDataUtils.getUserData();
        assertEquals("王小明", cached.getUserName());
        assertEquals("南山第一小学", cached.getSchoolName());
        assertEquals("2班", cached.getClassName());

        // Parallel arrays: rows[i] must open screens[i], and each click's intent is taken at once,
        // so one click yields one screen.
        int[] rows = {R.id.iv_avatar_mine_fragment, R.id.iv_scan_mine_fragment, R.id.ll_personal_page_mine_fragment,
                R.id.ll_class_practice_circle_mine_fragment, R.id.ll_share_mine_fragment, R.id.ll_leaderboard_mine_fragment,
                R.id.ll_setting_mine_fragment, R.id.ll_help_mine_fragment};
        Class<?>[] screens = {PersonalInfoActivity.class, QRCodeActivity.class, PersonalCircleActivity.class,
                ClassDynamicsActivity.class, ShareToFriendActivity.class, LeaderboardActivity.class,
                SettingActivity.class, HelpAndFeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void classCircleWithoutClassAsksToJoin() throws Exception {
        login("13960000001");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.ll_class_practice_circle_mine_fragment));
        assertEquals("请先加入班级", toast());
        assertNull(nextStarted(main));
    }
}
