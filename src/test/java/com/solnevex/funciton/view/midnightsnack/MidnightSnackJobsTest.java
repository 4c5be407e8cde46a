/*
 * Walks the midnight-snack admin screens from their home screen and checks each list's size
 * against the records held in the stub server's store. parkRecords counts one store key's records
 * for a park and an optional status, and each list must match that count, the black list plus
 * three rows of its own. The home activity stays open throughout, so each section is reached by
 * tapping home again.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.customerquery.UserQueryScanActivity;
import com.solnevex.funciton.view.visitor.VisitSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The midnight-snack admin screens (J99). */
public class MidnightSnackJobsTest extends VisitSteps {

    /**
     * Counts records under the key whose parkId equals park; a null status counts every status,
     * otherwise only exact matches, so key invoiceRecords, park "1", status "2" counts the park-1
     * records in status 2.
     */
    private int parkRecords(String key, String park, String status) {
        int n = 0;
        for (JSONObject r : records(key)) {
            if (park.equals(r.getString("parkId")) && (status == null || status.equals(r.getString("status")))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void j99_adminScreensListReleasesAndInvoices() {
        MidnightSnackHomeActivity home = open("园区夜宵", MidnightSnackHomeActivity.class);
        assertEquals("园区夜宵", text(home, R.id.title));

        tap(home, R.id.rl_data_list);
        MidnightSnackDataListActivity data = go(MidnightSnackDataListActivity.class);
        assertEquals("数据清单", text(data, R.id.title));
        RecyclerView rows = data.findViewById(R.id.swipe_target);
        // The data list shows one row per park-1 record in parkCarPasses, whatever its status.
        assertEquals(parkRecords("parkCarPasses", "1", null), rows(rows));
        // The row's state control and the date field only answer with toasts here.
        click(row(rows, 0).findViewById(R.id.tv_state));
        assertEquals("删除", toastText());
        tap(data, R.id.tv_date);
        assertEquals("请选择时间", toastText());

        tap(data, R.id.ll_add);
        MidnightSnackDataOutActivity export = go(MidnightSnackDataOutActivity.class);
        assertEquals("记录导出", text(export, R.id.title));
        tap(export, R.id.ll_add);
        // Export confirm rejects the empty address with a format toast, then succeeds once an
        // email is typed.
        click(dialog().findViewById(R.id.confirm));
        assertEquals("格式不正确", toastText());
        type(export, R.id.edit_email, "night@park.com");
        click(dialog().findViewById(R.id.confirm));
        assertEquals("成功", toastText());

        tap(home, R.id.ll_ticket);
        MidnightSnackTicketActivity tickets = go(MidnightSnackTicketActivity.class);
        // The ticket list is checked against the same parkCarPasses count as the data list, and
        // its add button leads to the scan screen.
        assertEquals(parkRecords("parkCarPasses", "1", null), rows(tickets.findViewById(R.id.swipe_target)));
        tap(tickets, R.id.ll_add);
        next(UserQueryScanActivity.class);

        tap(home, R.id.ll_content_ed);
        MidnightSnackAddActivity detail = go(MidnightSnackAddActivity.class);
        assertEquals("夜宵详情", text(detail, R.id.title));

        tap(home, R.id.ll_black_list);
        MidnightSnackBlackListActivity black = go(MidnightSnackBlackListActivity.class);
        assertEquals("黑名单配置", text(black, R.id.title));
        // Page 0 is the all tab; pages 1 and 2 below are the 正常 and 黑名单 tabs, counted with status
        // "1" and "2".
        RecyclerView all = page(black, R.id.line_card_name, 0);
        // The screen adds three sample rows after the records it gets.
        assertEquals(parkRecords("invoiceRecords", "1", null) + 3, rows(all));
        assertEquals("王五/13000000000|正常|恶意报名0次|拉黑", texts(row(all, 0)));
        tab(black, "正常");
        assertEquals(parkRecords("invoiceRecords", "1", "1") + 3, rows(page(black, R.id.line_card_name, 1)));
        tab(black, "黑名单");
        assertEquals(parkRecords("invoiceRecords", "1", "2") + 3, rows(page(black, R.id.line_card_name, 2)));
    }
}
