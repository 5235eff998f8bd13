package com.cyrevan.naren;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyrevan.naren.view.home.GuideActivity;
import com.cyrevan.naren.view.home.StartActivity;
import com.cyrevan.naren.view.home.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start job: splash, guide, start screen, for a new user (no saved account). */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void newUserGoesFromSplashThroughGuideToStartScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(WelcomeActivity.splashDelay, TimeUnit.MILLISECONDS);
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.btnCasualLook).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
