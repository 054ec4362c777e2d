/*
 * Tests finding a school by area and by name, joining a class from the grade picker or from a
 * scanned QR photo, and how searches treat a short address. Each test logs in a different phone
 * number, so classes joined in one test do not change counts in another. Screens are opened
 * directly with the intents the previous screen started, and results are forwarded by hand with
 * receiveResult. confirmShown waits for the join popup and joins its four texts with "|" for one
 * comparison. nextScreen waits for the next started screen and returns its class.
 */
package com.ixnorel.sixai;

import static com.ixnorel.sixai.ProfileTest.find;
import static com.ixnorel.sixai.ProfileTest.pickFromAlbum;
import static com.ixnorel.sixai.ProfileTest.savePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixnorel.sixai.activity.AddressDialogActivity;
import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.activity.PersonalInfoActivity;
import com.ixnorel.sixai.activity.QRCodeActivity;
import com.ixnorel.sixai.activity.SelectGradeActivity;
import com.ixnorel.sixai.activity.SelectSchoolActivity;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.bean.SearchSchoolBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 8, 9 and 10: finding a school, joining a class by grade and by QR code; the address rule.
 */
public class ClassJoinTest extends AppTest {

    /** The confirm popup's school, address, grade and class, and member count, once it shows. */
    private static String confirmShown() throws Exception {
        // The join button's id tells the confirm popup apart from the grade picker popup, which is
        // the latest popup before it.
        waitFor(() -> {
            PopupWindow popup = popup();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tv_join_in_pcj) != null;
        });
        // getRootView reaches the popup's top view, so text can find the other ids in it.
        View view = popup(R.id.tv_join_in_pcj).getRootView();
        return text(view, R.id.tv_school_name_pcj) + "|" + text(view, R.id.tv_school_address_pcj) + "|"
                + text(view, R.id.tv_grade_class_pcj) + "|" + text(view, R.id.tv_join_num_pcj);
    }

    private static Class<?> nextScreen(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds. nextStarted removes that
        // intent, so it is read only once.
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return Class.forName(next[0].getComponent().getClassName());
    }

    @Test
    public void findSchoolByAreaAndName() throws Exception {
        login("13962000001");
        MainActivity main = open(MainActivity.class);
        // Waits until the no-class entry is actually shown before tapping it.
        waitFor(() -> main.findViewById(R.id.ll_no_class_mpf).isShown());
        click(main.findViewById(R.id.ll_no_class_mpf));
        SelectSchoolActivity school = open(SelectSchoolActivity.class, nextStarted(main));
        RecyclerView list = school.findViewById(R.id.rv_school_list_select_school);
        // Four schools are listed before any area or name filter is applied.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        click(school.findViewById(R.id.ll_area_select_school));
        Intent toArea = nextStarted(school);
        AddressDialogActivity area = open(AddressDialogActivity.class, toArea);
        LinkageWheelLayout wheels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LinkageWheelLayout.class);
        waitFor(() -> wheels.getThirdWheelView().getCurrentItem() != null);
        // Position 3 of the third wheel is chosen. The confirm button is then reached by position:
        // the wheels' parent, its first child, then that child's third child.
        wheels.getThirdWheelView().setDefaultPosition(3);
        click(((ViewGroup) ((ViewGroup) wheels.getParent()).getChildAt(0)).getChildAt(2));
        click(area.findViewById(R.id.tv_sure_address_activity));
        // Hands the area screen's result to the school screen as if it had returned.
        shadowOf(school).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("北京市 北京市 海淀区", text(school.getWindow().getDecorView(), R.id.tv_area_select_school));
        // With the area set, one school remains; texts gives its name and address, each followed
        // by a newline.
        waitFor(() -> texts(list).equals("海淀育才小学\n北京市海淀区中关村大街50号\n"));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent toGrade = nextStarted(school);
        assertEquals(SelectGradeActivity.class.getName(), toGrade.getComponent().getClassName());
        assertEquals("海淀育才小学", toGrade.getStringExtra("in_string_1"));
        assertEquals("北京市海淀区中关村大街50号", toGrade.getStringExtra("in_string_2"));
        assertEquals("北京市 北京市 海淀区", toGrade.getStringExtra("in_string_3"));
        // The grade screen is told where it was opened from; the grade test checks that "main"
        // leads back to MainActivity.
        assertEquals("main", toGrade.getStringExtra("in_from"));

        EditText search = school.findViewById(R.id.et_search_select_school);
        search.setText("南山");
        // The search action submits the name. No school in the chosen area matches it, so the list
        // empties.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void joinClassByGradeThenGoBackWhereStarted() throws Exception {
        login("13962000002");
        // Each from value is paired with the screen in back at the same index.
        String[] from = {"main", "persional"};
        Class<?>[] back = {MainActivity.class, PersonalInfoActivity.class};
        for (int i = 0; i < 2; i++) {
            SelectGradeActivity grade = open(SelectGradeActivity.class, new Intent(app, SelectGradeActivity.class)
                    .putExtra("in_string_1", "海淀育才小学").putExtra("in_string_2", "北京市海淀区中关村大街50号")
                    .putExtra("in_string_3", "北京市 北京市 海淀区").putExtra("in_from", from[i]));
            RecyclerView grid = grade.findViewById(R.id.rv_grade_list_select_grade);
            waitFor(() -> texts(grid).equals("一年级\n二年级\n三年级\n四年级\n五年级\n六年级\n"));
            // Position 2 is the third grade, matching 三年级 in the confirm text below.
            click(grid.findViewHolderForAdapterPosition(2).itemView);
            WheelView wheel = (WheelView) popup(R.id.wv_grade_list_grade_picker);
            // the wheel ends at the grade's last class, 12班
            wheel.setDefaultPosition(29);
            assertEquals("12班", wheel.getCurrentItem());
            // Position 6 selects 7班, as both the confirm popup and the saved user show.
            wheel.setDefaultPosition(6);
            click(popup(R.id.tv_complete_grade_picker));
            // The expected count is i: 0 on the first pass, then 1 on the second, after the first
            // pass's join.
            assertEquals("海淀育才小学|北京市海淀区中关村大街50号|三年级7班|" + i + "人已加入", confirmShown());
            click(popup(R.id.tv_join_in_pcj));
            assertEquals(back[i], nextScreen(grade));
            assertTrue(grade.isFinishing());
            SmsLoginBean.DataBean.UserInfoBean user = UserDataUtils.getUserData();
            assertEquals("海淀育才小学 7班", user.getSchoolName() + " " + user.getClassName());
        }
    }

    @Test
    public void joinClassByQrPhotoAndRejectOtherCodes() throws Exception {
        login("13962000003");
        // savePicture and pickFromAlbum come from ProfileTest; the QR image is fetched from the
        // backend path given here.
        File qr = savePicture("files/qrcode/2-4-7.png", "class_qr.png");
        QRCodeActivity scan = open(QRCodeActivity.class);
        click(scan.findViewById(R.id.iv_photo_album_scan));
        pickFromAlbum(scan, qr);
        assertEquals("南山实验小学|广东省 南山区 深圳市|四年级7班|0人已加入", confirmShown());
        click(popup(R.id.tv_join_in_pcj));
        assertEquals(MainActivity.class, nextScreen(scan));
        SmsLoginBean.DataBean.UserInfoBean user = UserDataUtils.getUserData();
        assertEquals("南山实验小学 7班", user.getSchoolName() + " " + user.getClassName());
        // Asks the backend directly, and expects the joined class to now report one member.
        assertTrue(post("liuliuWrite/api/personal/classroom/list", "{\"school_name\":\"南山实验小学\",\"province\":\"广东省\","
                + "\"city\":\"深圳市\",\"area\":\"南山区\",\"grade_id\":\"4\",\"classroom_id\":\"7\"}").contains("\"userCount\":1"));

        QRCodeActivity other = open(QRCodeActivity.class);
        // A code whose text the app does not accept is fed straight to the scan callback, which is
        // expected to toast and finish.
        other.onScanResultCallback(new Result("https://other.example/redirect.html?{}", null, null, BarcodeFormat.QR_CODE));
        assertEquals("当前二维码有误，请确认", toast());
        assertTrue(other.isFinishing());
    }

    @Test
    public void shortAddressIsSentAsUnknownPlaces() throws Exception {
        login("13962000004");
        SelectSchoolActivity host = open(SelectSchoolActivity.class);
        List<Object> answers = new ArrayList<>();
        IndexPresenterImpl presenter = new IndexPresenterImpl(host, (answer, tag) -> answers.add(answer));

        // A one-part address is expected to match all four schools, and the full three-part
        // address narrows the result to one.
        presenter.searchSchoolInCity("北京市", "", 1, "");
        waitFor(() -> answers.size() == 1);
        assertEquals(4, ((SearchSchoolBean) answers.get(0)).getData().getTotalNum());
        presenter.searchSchoolInCity("北京市 北京市 海淀区", "", 1, "");
        waitFor(() -> answers.size() == 2);
        assertEquals(1, ((SearchSchoolBean) answers.get(1)).getData().getTotalNum());

        // With an empty address the class is found, with school id 1. With the Beijing address it
        // is not found: a toast shows and no answer arrives, so the count stays at 3.
        presenter.getPersonalClassroomList("南山第一小学", "", "3", "2");
        waitFor(() -> answers.size() == 3);
        assertEquals("1", ((PersonalClassroomListBean) answers.get(2)).getData().getSchoolId());
        presenter.getPersonalClassroomList("南山第一小学", "北京市 北京市 海淀区", "3", "2");
        waitFor(() -> "未找到该班级".equals(toast()));
        assertEquals(3, answers.size());
    }
}
