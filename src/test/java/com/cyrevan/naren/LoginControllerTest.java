package com.cyrevan.naren;

import android.content.Intent;

import com.cyrevan.naren.controller.LoginController;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.home.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's LoginController against the stand-in server: the md5 password scheme both ways. */
@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registeredUserLogsInAndReachesTheMainScreen() throws Exception {
        LoginController controller = new LoginController(activity);
        controller.init("13800138000", "abc12345", null, null, null, null);
        controller.startRequest();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabViewPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100001", AppPreferences.getInstance().getPreferences("user_id", ""));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginController controller = new LoginController(activity);
        controller.init("13800138000", "wrong999", null, null, null, null);
        controller.startRequest();
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
