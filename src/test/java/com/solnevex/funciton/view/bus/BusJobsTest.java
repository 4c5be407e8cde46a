/*
 * Drives the shuttle check-in screen through the shared parking test steps. It checks both what
 * the screen shows and what the server's store holds afterwards. Each test opens the screen by its
 * menu label, acts on views by id, and reads back toasts, texts or stored records. The history
 * test follows the "more" link into the detail screen.
 */
package com.solnevex.funciton.view.bus;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.parking.ParkingSteps;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shuttle bus: the driver's check-in and its history (J79, J80). */
public class BusJobsTest extends ParkingSteps {

    @Test
    public void j79_driverChecksInWithABusOfTheRoute() {
        DriversCardActivity card = open("班车签到", DriversCardActivity.class);
        assertEquals("司机打卡", text(card, R.id.title));
        assertEquals("1号线 地铁站-园区", text(card, R.id.line_name));
        assertEquals("浙A1B234", text(card, R.id.line_card_name));
        assertEquals("上一次打卡时间\n2024-05-20 08:20:00", text(card, R.id.card_time));
        assertEquals(3, count(card.findViewById(R.id.swipe_target)));

        // Opening the bus picker lists the two buses of the current route. Choosing row 1 swaps
        // the plate shown before the check-in tap.
        tap(card.findViewById(R.id.ll_card_top));
        View buses = card.findViewById(R.id.swipe_target_card);
        assertEquals(2, count(buses));
        tap(row(buses, 1));
        assertEquals("浙A5C678", text(card, R.id.line_card_name));
        tap(card.findViewById(R.id.last));
        assertEquals("打卡成功", toastText());
        // The new check-in is found as record 5. It must carry the chosen plate, way id 1, card
        // status 1 and user id 10001.
        JSONObject record = server.store().find("tripCardRecords", "record_id", "5");
        assertEquals("浙A5C678", record.getString("car_no"));
        assertEquals("1", record.getString("way_id"));
        assertEquals(1, record.getIntValue("card_status"));
        assertEquals("10001", record.getString("user_id"));
        // The last check-in time becomes the moment of the tap, so only today's date prefix is
        // compared, not the clock time.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(card, R.id.card_time).startsWith("上一次打卡时间\n" + today));
    }

    @Test
    public void j79_aRouteWithoutBusesCannotCheckIn() {
        DriversCardActivity card = open("班车签到", DriversCardActivity.class);
        tap(card.findViewById(R.id.ll_line_top));
        // Row 2 of the route list is the route without buses, so the plate field stays empty.
        tap(row(card.findViewById(R.id.swipe_target), 2));
        assertEquals("3号线 高铁站-园区", text(card, R.id.line_name));
        assertEquals("", text(card, R.id.line_card_name));
        tap(card.findViewById(R.id.next));
        assertEquals("请选择车牌", toastText());
        // The stored check-ins still number four, so the refused tap wrote no record.
        assertEquals(4, server.store().list("tripCardRecords").size());
    }

    @Test
    public void j80_checkInHistoryByDay() {
        DriversCardActivity card = open("班车签到", DriversCardActivity.class);
        tap(card.findViewById(R.id.more));
        DriversCardDetailActivity history = go(DriversCardDetailActivity.class);
        assertEquals("历史记录", text(history, R.id.title));
        View list = history.findViewById(R.id.swipe_target);
        assertEquals(3, count(list));
        View first = row(list, 0);
        assertEquals("2024年5月20日", text(first, R.id.date_str));
        assertEquals("08:20:00", text(first, R.id.card_time));
        assertEquals("浙A1B234", text(first, R.id.card_name));
        assertEquals("往星河科技园", text(first, R.id.text));
        View second = row(list, 1);
        // A date header shows only on the first row of each day. The second row's header is
        // hidden, and the third row, on 19 May, shows it again.
        assertEquals(View.GONE, second.findViewById(R.id.date_str).getVisibility());
        assertEquals("往星河地铁站", text(second, R.id.text));
        View third = row(list, 2);
        assertEquals("2024年5月19日", text(third, R.id.date_str));
        assertEquals("浙A9D012", text(third, R.id.card_name));
    }
}
