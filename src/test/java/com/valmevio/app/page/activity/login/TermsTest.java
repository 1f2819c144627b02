/*
 * Taps the 服务条款 and 隐私条款 links on the login screen. Each must open GoodsWebActivity with the
 * matching title and load its own agreement page into the WebView.
 */
package com.valmevio.app.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.GoodsWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        ChooseLoginAct login = backend.start(ChooseLoginAct.class);
        // `tap` gets the screen, the view to search under, the link's id and the activity type it
        // must open.
        GoodsWebActivity terms = backend.tap(login, login.getWindow().getDecorView(), R.id.clause_tv, GoodsWebActivity.class);
        assertEquals("服务条款", Backend.text(terms, R.id.titleName));
        // Robolectric's WebView shadow records the last URL passed to it, so the page is checked
        // without loading it.
        assertEquals("http://app.estate-portal.example/agreement/userAgreement.html", shadowOf((WebView) terms.findViewById(R.id.web)).getLastLoadedUrl());
        GoodsWebActivity privacy = backend.tap(login, login.getWindow().getDecorView(), R.id.privacy_tv, GoodsWebActivity.class);
        assertEquals("隐私条款", Backend.text(privacy, R.id.titleName));
        assertEquals("http://app.estate-portal.example/agreement/userPrivacy.html", shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
