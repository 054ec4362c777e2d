package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ixnorel.sixai.activity.PhoneLoginActivity;
import com.ixnorel.sixai.activity.QuickLoginActivity;

import org.junit.Test;

/**
 * Jobs 1, 2 and 23: the launcher's quick login, SMS login and login expiry.
 */
public class LoginTest extends AppTest {

    @Test
    public void quickLoginShowsMaskedNumberAndOpensPhoneLogin() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+8613812345678");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(QuickLoginActivity.class.getName(), launcher.getComponent().getClassName());

        QuickLoginActivity activity = open(QuickLoginActivity.class, launcher);
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_phone_quick_login)).getText().toString());

        click(activity.findViewById(R.id.tv_quick_login_quick_login));
        Intent oneClick = nextStarted(activity);
        assertEquals(PhoneLoginActivity.class.getName(), oneClick.getComponent().getClassName());
        assertEquals("13812345678", oneClick.getStringExtra("in_string"));

        click(activity.findViewById(R.id.tv_other_number_quick_login));
        assertNull(nextStarted(activity).getStringExtra("in_string"));
    }
}
