/*
 * Robolectric tests that drive the message list, the news list and the news fragment against the
 * in-memory server held by the Backend rule. Each test first shapes the rule's store tables and
 * then logs in, because the screens read that data when they start. The message test runs in one
 * order: it seeds, follows a marquee notice from home into WebActivity, pages the message list by
 * scrolling, and then clears the table to reach the empty view. The news test starts NewsActivity
 * with its community extra and follows a row into GoodsWebActivity.
 */
package com.valmevio.app.page.activity;

import static com.valmevio.app.Backend.homeList;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.model.MessageModel;
import com.valmevio.app.model.WebParamModel;
import com.valmevio.app.page.fragment.NewsFrg;
import com.valmevio.app.widget.MarqueeView;
import com.valmevio.app.widget.RefreshLoadListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Messages (from the home page) and news (NewsActivity, which nothing starts: opened with its extra). */
@RunWith(RobolectricTestRunner.class)
public class MessageNewsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh Backend and
     * store.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void messagesNewestFirstPagedOnScrollEmptyViewWithNoneMarqueeOpensItsPage() {
        List<JsonObject> messages = backend.store().table("messages");
        for (int day = 10; day < 19; day++) { // 9 older ones: 12 in all, two pages
            // The copy is deep, so changing its cdate leaves the seeded first message as it was.
            JsonObject m = messages.get(0).deepCopy();
            m.addProperty("cdate", "2025-02-" + day + " 08:00:00");
            messages.add(m);
        }
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        RecyclerView homeList = homeList(home);
        // Setting the displayed child before all five notices have arrived could pick a different
        // notice, so the test waits for the full set first.
        Backend.idleUntil(() -> ((MarqueeView) item(homeList, 2).findViewById(R.id.contentTextView)).getNotices().size() == 5);
        ((MarqueeView) item(homeList, 2).findViewById(R.id.contentTextView)).setDisplayedChild(1);
        // The click opens the notice that the marquee shows at index 1, which is why its URL is
        // the one expected below.
        item(homeList, 2).findViewById(R.id.messageLayout).performClick();
        WebActivity web = backend.follow(home, WebActivity.class);
        assertEquals("https://app.mall.example/notice/water.html", ((WebParamModel) web.getIntent().getSerializableExtra(WebActivity.ParamTAG)).getUrl());
        // The test drives the page to destroyed through its controller instead of pressing back,
        // and checks that only that activity went away.
        backend.controller(web).pause().stop().destroy(); // closing the page leaves the app running
        assertTrue(web.isDestroyed());

        MessageActivity act = backend.tap(home, home.getWindow().getDecorView(), R.id.message_bt, MessageActivity.class);
        RefreshLoadListView list = act.findViewById(R.id.messageRefreshView);
        // The first page holds 10 rows, and the extra idle lets the list lay out its child views
        // before getChildAt is read.
        Backend.idleUntil(() -> list.getCount() == 10);
        Backend.idle();
        assertEquals("便利店新品上架", text(list.getChildAt(0), R.id.titleTextView));
        // The row shows the date without seconds, while the item model keeps the full cdate, as
        // checked at the end of the paging step.
        assertEquals("2025-03-03 08:00", text(list.getChildAt(0), R.id.timeTextView));
        assertEquals("3月5日小区停水通知", text(list.getChildAt(1), R.id.titleTextView));
        // Selecting the last row and then reporting an idle scroll state is what asks for the next
        // page: 10 rows plus the 2 remaining gives 12.
        list.setSelection(9);
        Backend.idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.idleUntil(() -> list.getCount() == 12);
        // Day 10 is the oldest copy, so it sits at position 11, the last row, which shows the
        // order is newest first across both pages.
        assertEquals("2025-02-10 08:00:00", ((MessageModel.MessageItem) list.getItemAtPosition(11)).getCdate());

        // With an empty table, a newly started screen shows the rl_news empty view and hides the
        // list.
        messages.clear();
        MessageActivity none = backend.start(MessageActivity.class);
        Backend.idleUntil(() -> none.findViewById(R.id.rl_news).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.messageRefreshView).getVisibility());
    }

    @Test
    public void newsNewestFirstOneOpensInTheWebPage() {
        backend.logIn("13800000000");
        // NewsActivity takes its community id from the "xiaoqu" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("xiaoqu", "110000000000000001");
        NewsActivity news = backend.start(NewsActivity.class, intent);
        RecyclerView list = news.findViewById(R.id.rl_news);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("垃圾分类宣传周", text(item(list, 0), R.id.tv_news_title));
        assertEquals("小区停水通知", text(item(list, 1), R.id.tv_news_title));
        assertEquals("时间：2025-03-01 09:00:00", text(item(list, 1), R.id.tv_news_detail));

        item(list, 1).performClick();
        GoodsWebActivity page = backend.follow(news, GoodsWebActivity.class);
        assertEquals("最新资讯", text(page, R.id.titleName));
        assertEquals("小区停水通知", text(page, R.id.tv_web_title));
        assertEquals("作者：翠湖物业", text(page, R.id.tv_web_name));
        // The article body goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // call is read to find the text.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("暂停供水"));
    }

    /** The news fragment, which no screen hosts, opens with its empty list. */
    @Test
    public void newsFragmentOpensWithItsList() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views exist before the adapter is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsFrg.newInstance(0)).commitNow();
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rl_news)).getAdapter().getItemCount());
    }
}
