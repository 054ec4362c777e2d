/*
 * Tests profile editing in PersonalInfoActivity against the test backend. The name goes through a
 * dialog, the gender through a wheel dialog and the avatar through the EasyPhotos album:
 * savePicture puts a server file into Pictures, the host opens the album, and pickFromAlbum clicks
 * that file and hands the album's result back. The final save is checked by reading the server's
 * user info.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.huantansheng.easyphotos.AlbumActivity;
import com.ixnorel.sixai.activity.PersonalInfoActivity;
import com.ixnorel.sixai.activity.SelectSchoolActivity;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: editing the profile in PersonalInfoActivity.
 */
public class ProfileTest extends AppTest {

    /** Puts a picture the server hands out into the device's Pictures folder, for the album. */
    protected static File savePicture(String url, String name) throws Exception {
        // Written to the public Pictures folder, where the album is expected to find it; mkdirs
        // covers a folder not yet made.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), get(url));
        return file;
    }

    /** Picks the photo in the album the host just opened and hands the album's result back. */
    protected static void pickFromAlbum(Activity host, File photo) throws Exception {
        Intent albumIntent = nextStarted(host);
        // Builds the album from the exact intent the host started, so it gets the host's options.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getCount(); i++) {
            // Each grid item is compared with the file; every matching position is clicked, and
            // none is if the file is not listed.
            if (photo.equals(grid.getItemAtPosition(i))) grid.performItemClick(null, i, i);
        }
        // Delivers the album's result code and intent as if it had finished, which is how the host
        // gets the picked photo.
        shadowOf(host).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** The first view of the type under the root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first: the root itself, then each child in order; null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void editNameGenderAvatarThenSave() throws Exception {
        login("13961000001");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);

        click(info.findViewById(R.id.ll_name_personal_info));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // Confirming an empty name toasts and keeps the dialog open, so the same dialog is used
        // again.
        click(nameDialog.findViewById(R.id.tv_confirm_den));
        assertEquals("请输入用户名", toast());
        ((EditText) nameDialog.findViewById(R.id.et_name_den)).setText("小红");
        click(nameDialog.findViewById(R.id.tv_confirm_den));
        assertEquals("小红", ((TextView) info.findViewById(R.id.tv_name_personal_info)).getText().toString());

        // cancel keeps the gender as it was; sure takes the wheel's choice
        for (int button : new int[]{R.id.tv_cancel_dsp, R.id.tv_sure_dsp}) {
            // Cancel runs first, so the wheel is moved but the label and cached gender stay empty;
            // sure then keeps position 1.
            click(info.findViewById(R.id.ll_gender_personal_info));
            Dialog sexDialog = ShadowDialog.getLatestDialog();
            ((WheelView) sexDialog.findViewById(R.id.wlv_dsp)).setDefaultPosition(1);
            click(sexDialog.findViewById(button));
            String gender = button == R.id.tv_sure_dsp ? "女" : "";
            assertEquals(gender, ((TextView) info.findViewById(R.id.tv_gender_personal_info)).getText().toString());
            assertEquals(gender, UserDataUtils.getUserData().getGender());
        }

        File photo = savePicture("files/seed/avatar3.png", "profile_avatar.png");
        click(info.findViewById(R.id.iv_avatar_personal_info));
        click(popup(R.id.tv_album_paoc));
        pickFromAlbum(info, photo);
        waitFor(() -> "信息修改成功".equals(toast()));
        String url = UserDataUtils.getUserData().getUserPic();
        // The uploaded avatar URL in the cached user data serves the same bytes as the picked
        // file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(url));

        // Clears earlier toasts so the wait below only sees the one from this save.
        ShadowToast.reset();
        click(info.findViewById(R.id.ll_name_personal_info));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name_den)).setText("小红红");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_den));
        click(info.findViewById(R.id.tv_save_personal_info));
        waitFor(() -> "信息修改成功".equals(toast()));
        // The save is judged by what the server now holds: the new name, the gender picked above
        // and the uploaded avatar URL.
        String server = new String(get("userCenter/api/v1/user/info"), "UTF-8");
        assertTrue(server, server.contains("\"userName\":\"小红红\"") && server.contains("\"sex\":\"女\"")
                && server.contains("\"userPic\":\"" + url + "\""));
    }

    @Test
    public void schoolAndClassRowsOpenSelectSchool() throws Exception {
        login("13961000002");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        for (int row : new int[]{R.id.ll_school_personal_info, R.id.ll_class_personal_info}) {
            click(info.findViewById(row));
            Intent next = nextStarted(info);
            assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
            // Both rows open SelectSchoolActivity with the same in_from extra.
            assertEquals("persional", next.getStringExtra("in_from"));
        }
    }
}
