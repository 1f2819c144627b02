/*
 * Checks the guide screen's two start paths. On a first start, a three-page pager shows an entry
 * button only on the last page. Tapping it stores the boolean "one" in the "app" preferences,
 * starts ChooseLoginAct and finishes the guide. Once that flag is set, the guide skips its pages
 * and goes to ChooseLoginAct, or to HomeAct when a user is cached through FoxCache.
 */
package com.valmevio.app.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.model.User;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.widget.GuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstStartShowsThreePagesAndEntryOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        GuidePage page = guide.findViewById(R.id.guidePage);
        // The test expects GuidePage's first child to be the pager and its third child to be the
        // entry button.
        ViewPager pager = (ViewPager) page.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        Button entry = (Button) page.getChildAt(2);
        assertEquals(View.GONE, entry.getVisibility());

        // Page indices start at zero, so with three pages, index 2 is the last.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertEquals("立即体验", entry.getText().toString());
        entry.performClick();

        // The entry tap must have written the flag that the second test presets.
        assertTrue(guide.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("one", false));
        assertEquals(ChooseLoginAct.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void secondStartGoesStraightToLoginOrHome() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is stored before the next activity reads it
        // in onCreate.
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("one", true).commit();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(ChooseLoginAct.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Any cached User, even an empty one, sends the next guide start to HomeAct.
        FoxCache.setUserLoginInfo(context, new User());
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeAct.class.getName(), next.getComponent().getClassName());
    }
}
