/*
 * Robolectric tests that drive the message tab of the main screen and check both its views and the
 * fake server's store. Tests open the list with openMessages, read rows under msg_vp with the
 * HomeJobsTest helpers, and call show(main) again after each action before reading any view. Row
 * marks come from unreadMark, the tab badge from badge, a message's read state from message(id),
 * and the screen a tap launched from opened().
 */
package com.solnevex.shop.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.AgreementActivity;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.belvivo.solnevex.park.activity.SplashActivity;
import com.solnevex.funciton.view.home.HomeJobsTest;
import com.solnevex.login.view.LoginNewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.solnevex.funciton.view.home.HomeJobsTest.show;
import static com.solnevex.funciton.view.home.HomeJobsTest.tapRow;
import static com.solnevex.funciton.view.home.HomeJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab: browse and open messages, pushed messages, mark all read (J16, J17). */
public class MsgJobsTest extends ParkTestBase {

    /**
     * The list is reached through the rl_home_statistics view and no new screen is started, so
     * callers look up msg_vp on the same activity afterwards.
     */
    private void openMessages(MainActivity main) {
        main.findViewById(R.id.rl_home_statistics).performClick();
        settle();
        show(main);
    }

    /**
     * fastjson's getIntValue gives 0 for a missing field, so a check for is_read 0 also passes
     * when the row has no such field.
     */
    private JSONObject message(String id) {
        return server.store().find("messages", "msg_id", id);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next launch in
     * order.
     */
    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        return intent.getComponent().getClassName();
    }

    /** The unread mark of the message row with this title. */
    private static int unreadMark(View list, String title) {
        // Climbs from the matched text to the direct child of the RecyclerView, which is the row
        // item, so the shortcut_num lookup stays inside that row instead of finding another row's
        // mark; with no RecyclerView above it, the loop ends in an exception.
        View row = HomeJobsTest.find(list, title);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.shortcut_num).getVisibility();
    }

    /** The unread badge of the message tab (outside the tab content). */
    private static View badge(View v, View content) {
        // Depth-first search in child order for the first shortcut_num view; content is checked
        // first, so its whole subtree, whose rows carry marks with the same id, is skipped. Gives
        // null when nothing outside it matches.
        if (v == content) {
            return null;
        }
        if (v.getId() == R.id.shortcut_num) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = badge(((android.view.ViewGroup) v).getChildAt(i), content);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View badge(MainActivity main) {
        return badge(main.getWindow().getDecorView(), main.findViewById(R.id.content));
    }

    @Test
    public void j16_messagesListByTypeAndOpenTheirScreens() {
        MainActivity main = loginToMain();
        assertEquals("3", ((android.widget.TextView) badge(main)).getText().toString());
        openMessages(main);
        assertEquals("消息", text(main, R.id.title));
        View pages = main.findViewById(R.id.msg_vp);
        List<String> seen = texts(pages);
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("新工单待处理", "报修已完成",
                "3号楼5层东侧空调漏水，请尽快处理")));
        assertFalse(seen.contains("东湖创新园2号楼电梯异响，请安排检修"));
        assertEquals(View.VISIBLE, unreadMark(pages, "新工单待处理"));
        assertEquals(View.GONE, unreadMark(pages, "报修已完成"));

        // Tapping an unread row opens its screen and sets is_read on the server; the badge falls
        // from 3 to 2, and the mark is read only after show(main) has run again.
        tapRow(pages, "新工单待处理");
        assertEquals("com.solnevex.funciton.view.worklist.WorkListActivity", opened());
        assertEquals(1, message("1").getIntValue("is_read"));
        show(main);
        assertEquals(View.GONE, unreadMark(pages, "新工单待处理"));
        assertEquals("2", ((android.widget.TextView) badge(main)).getText().toString());

        HomeJobsTest.find(main.findViewById(R.id.tabs), "业务消息").performClick();
        show(main);
        tapRow(pages, "月卡审批提醒");
        assertEquals("com.solnevex.funciton.view.cardapproval.CardApprovalActivity", opened());
        assertEquals(1, message("3").getIntValue("is_read"));

        HomeJobsTest.find(main.findViewById(R.id.tabs), "其他消息").performClick();
        show(main);
        assertTrue(texts(pages).contains("端午节放假通知"));
    }

    @Test
    public void j16_pushedMessageShowsNotificationAndTapOpensItsScreen() throws Exception {
        // The launch is walked by hand; idling the main looper clock by 1500 ms lets delayed work
        // posted by the splash run before the login screen is taken.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        next(AgreementActivity.class).findViewById(R.id.confirm).performClick();
        next(SplashActivity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        login(next(LoginNewActivity.class), PHONE, PASSWORD);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(MainActivity.class);
        settle();

        // extra.zl_msg_id names store message 1 and app_view is process_instance; the test expects
        // this pair to open the work list and mark message 1 read.
        String raw = "{\"msg_id\":\"u1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新工单待处理\","
                + "\"text\":\"3号楼5层东侧空调漏水，请尽快处理\",\"ticker\":\"新工单待处理\"},"
                + "\"extra\":{\"app_view\":\"process_instance\",\"zl_msg_id\":\"1\",\"park_id\":\"1\"}}";
        PushAgent.getInstance(app).deliver(new UMessage(new org.json.JSONObject(raw)));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新工单待处理", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Sending the notification's contentIntent acts as a tap on it.
        shown.get(0).contentIntent.send();
        settle();
        assertEquals("com.solnevex.funciton.view.worklist.WorkListActivity", opened());
        assertEquals(1, message("1").getIntValue("is_read"));
    }

    @Test
    public void j17_markAllReadClearsTheMarksAndTheBadge() {
        MainActivity main = loginToMain();
        openMessages(main);
        View pages = main.findViewById(R.id.msg_vp);
        assertEquals(View.VISIBLE, unreadMark(pages, "新工单待处理"));

        // R.id.more is the mark-all-read action here; messages 1, 3 and 5 become read while
        // message 6 keeps 0, and the badge is then hidden with GONE rather than showing 0.
        main.findViewById(R.id.more).performClick();
        settle();
        show(main);
        for (String id : new String[]{"1", "3", "5"}) {
            assertEquals(id, 1, message(id).getIntValue("is_read"));
        }
        assertEquals(0, message("6").getIntValue("is_read"));
        assertEquals(View.GONE, unreadMark(pages, "新工单待处理"));
        assertEquals(View.GONE, badge(main).getVisibility());
    }
}
