/*
 * Runs the rent-control and sales-control reports of a building. A report opens its building
 * picker first. pick walks the picker's project and building tree, and checks that the picker
 * starts a fresh report while the report that asked is finished once the result is handed back.
 * cells and room then read the summary grids and a floor's room cells, whose figures the tests
 * check against the stored areas.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.enterprise.RentControlListActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rent-control and sales-control reports of a building (J64, J65). */
public class RentJobsTest extends RentSteps {

    /**
     * On the building picker: opens the project, taps the building; the picker opens the report of
     * that building and returns, and the report that asked for it closes.
     */
    private <T extends Activity> T pick(Activity asking, Activity picker, String building, Class<T> report) {
        // The picker shows a tree: tapping a project row opens an inner list of its buildings.
        View projects = picker.findViewById(R.id.rv_unit_item);
        assertEquals("星河科技园一期", text(row(projects, 0), R.id.tv_name));
        tap(row(projects, 0));
        View buildings = inner(projects, 0, R.id.rv_item_data);
        assertEquals(Arrays.asList("A座", "B座"), Arrays.asList(text(row(buildings, 0), R.id.tv_item_name),
                text(row(buildings, 1), R.id.tv_item_name)));
        // Only two buildings exist, so any name other than A座 picks the second row.
        tap(row(buildings, "A座".equals(building) ? 0 : 1));
        // Picking a building finishes the picker and starts a new report; back then delivers the
        // picker's result to the asking report, which finishes, so the new report takes its place.
        assertTrue(picker.isFinishing());
        T shown = go(report);
        back(picker, asking);
        assertTrue(asking.isFinishing());
        return shown;
    }

    /** The name / value cells of a summary grid, e.g. "空置：=9套/1084.5m²\n75%". */
    private static List<String> cells(View grid) {
        // The array is sized from the adapter's count, so every cell is read and kept in order.
        String[] out = new String[((RecyclerView) grid).getAdapter().getItemCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = text(row(grid, i), R.id.tv_name) + "=" + text(row(grid, i), R.id.tv_value);
        }
        return Arrays.asList(out);
    }

    /** The texts of a floor's room cells: "name|area" and the owners. */
    private static List<String> room(Activity report, int floor, int index) {
        // floor selects the outer floor row, and index selects the room in that floor's inner
        // list.
        return texts(row(inner(report.findViewById(R.id.rv_unit_item), floor, R.id.rv_item_data), index));
    }

    @Test
    public void j64_rentControlReportOfABuilding() {
        RentControlHomeActivity asking = open("租控报表", RentControlHomeActivity.class);
        RentControlHomeActivity report = pick(asking, go(RentControlScanActivity.class), "A座", RentControlHomeActivity.class);
        assertEquals("星河科技园一期租控报表", text(report, R.id.title));
        assertEquals("A座", text(report, R.id.tv_buildings_name));
        assertTrue(shown(report.findViewById(R.id.scroll_view)));
        // 447.5 used of 1962 built gives 22.81%; 1962 − 447.5 = 1514.5 vacant, and 100 − 22.81 =
        // 77.19% vacancy.
        assertEquals(Arrays.asList("总建筑面积：=1962m²", "已使用面积：=447.5m²", "入驻率：=22.81%",
                "总可使用面积：=1569.6m²", "空置面积：=1514.5m²", "空置率：=77.19%"), cells(report.findViewById(R.id.rv_group)));
        // The shares are of the 12 units: 9 vacant is 75%, 3 used is 25%, 1 self-used is 8.33% and
        // 2 rented is 16.67%.
        assertEquals(Arrays.asList("原始：=12套/1446m²", "拆分/合并：=12套/1446m²", "空置：=9套/1084.5m²\n75%",
                "已用：=3套/361.5m²\n25%", "自用：=1套/120.5m²\n8.33%", "出租：=2套/241m²\n16.67%"),
                cells(report.findViewById(R.id.rv_group_item)));
        View floors = report.findViewById(R.id.rv_unit_item);
        assertEquals(3, ((RecyclerView) floors).getAdapter().getItemCount());
        assertEquals("1层\n482m²", text(row(floors, 0), R.id.tv_name));
        assertEquals(Arrays.asList("101|120.5", "星河置业投资有限公司"), room(report, 0, 0));
        // the tenant visited by the park's staff is marked; tapping its room lists the visits
        assertEquals(Arrays.asList("102|120.5", "星辰网络科技有限公司【访】"), room(report, 0, 1));
        assertEquals(Arrays.asList("103|120.5"), room(report, 0, 2));
        tap(row(inner(floors, 0, R.id.rv_item_data), 1));
        RentControlListActivity visits = go(RentControlListActivity.class);
        assertEquals("星辰网络科技有限公司", text(visits, R.id.title));
        View list = visits.findViewById(R.id.swipe_target);
        assertEquals(2, count(list));
        assertEquals("张伟", text(row(list, 0), R.id.user_name));
        assertEquals("2024-05-10 10:00", text(row(list, 0), R.id.time));
        assertEquals("王强", text(row(list, 1), R.id.user_name));
    }

    /** 切换楼栋 with the switch on: the V2 report of the other building, by usable area; leaving the picker closes the report. */
    @Test
    public void j64_switchBuildingAndUsableArea() {
        RentControlHomeActivity asking = open("租控报表", RentControlHomeActivity.class);
        RentControlHomeActivity report = pick(asking, go(RentControlScanActivity.class), "A座", RentControlHomeActivity.class);
        assertEquals("切换楼栋", text(report, R.id.more));
        tap(report, R.id.more);
        RentControlScanActivity picker = go(RentControlScanActivity.class);
        // Turning the switch on before picking makes the new report count by usable area.
        tap(picker, R.id.sw_config);
        View projects = picker.findViewById(R.id.rv_unit_item);
        // the picker keeps the tree it was given: the project is still open with its buildings
        tap(row(inner(projects, 0, R.id.rv_item_data), 1));
        RentControlHomeActivity usable = go(RentControlHomeActivity.class);
        back(picker, report);
        assertTrue(report.isFinishing());
        assertEquals("B座", text(usable, R.id.tv_buildings_name));
        // By usable area, 358 ÷ 1569.6 gives the same 22.81%, and 1569.6 − 358 = 1211.6 is vacant.
        assertEquals(Arrays.asList("总建筑面积：=1962m²", "已使用面积：=358m²", "入驻率：=22.81%",
                "总可使用面积：=1569.6m²", "空置面积：=1211.6m²", "空置率：=77.19%"), cells(usable.findViewById(R.id.rv_group)));
        assertEquals("已用：=1套/68.8m²\n16.67%", cells(usable.findViewById(R.id.rv_group_item)).get(3));
        // a floor of the building: the owner is a person; the moved-out tenant is gone
        assertEquals(Arrays.asList("101|86", "陈建国"), room(usable, 0, 0));
        assertEquals(Arrays.asList("102|86"), room(usable, 0, 1));

        tap(usable, R.id.more);
        RentControlScanActivity left = go(RentControlScanActivity.class);
        // Leaving this later picker without a building returns nothing that closes the report, so
        // the report stays open.
        tap(left, R.id.back);
        back(left, usable);
        assertFalse(usable.isFinishing());
    }

    /** Leaving the picker the report opened first, without a building, closes that report too. */
    @Test
    public void j64_leavingTheFirstPickerClosesTheReport() {
        RentControlHomeActivity asking = open("租控报表", RentControlHomeActivity.class);
        // The report opens its picker at once, before any building is chosen.
        RentControlScanActivity picker = go(RentControlScanActivity.class);
        tap(picker, R.id.back);
        back(picker, asking);
        assertTrue(asking.isFinishing());
    }

    @Test
    public void j65_salesControlReportOfABuilding() {
        // a visit to the owner company of A座-101
        server.store().list("companyVisitRecords").add(JSON.parseObject(
                "{\"id\": \"90\", \"parkId\": \"1\", \"companyId\": \"505\", \"userName\": \"王强\", \"visitTime\": \"2024-05-18 10:00\"}"));
        SalesControlHomeActivity asking = open("销控报表", SalesControlHomeActivity.class);
        SalesControlScanActivity picker = go(SalesControlScanActivity.class);
        assertEquals("房产楼栋", text(picker, R.id.title));
        // The sales picker has its own title and hides the usable-area switch.
        assertFalse(shown(picker.findViewById(R.id.sw_config)));
        SalesControlHomeActivity report = pick(asking, picker, "A座", SalesControlHomeActivity.class);
        assertEquals("星河科技园一期销报表", text(report, R.id.title));
        // 206.5 sold of 1962 is 10.53%, leaving 1755.5 unsold at 89.47%; in the building, 120.5 of
        // 1446 is 8.33%.
        assertEquals(Arrays.asList("总建筑面积：=1962m²", "已售：=206.5m²|10.53%", "未售：=1755.5m²|89.47%"),
                cells(report.findViewById(R.id.rv_group)));
        assertEquals(Arrays.asList("总建筑面积：=1446m²", "已售：=120.5m²|8.33%", "未售：=1325.5m²|91.67%"),
                cells(report.findViewById(R.id.rv_group_item)));
        View floors = report.findViewById(R.id.rv_unit_item);
        assertEquals("1层", text(row(floors, 0), R.id.tv_name));
        // the sold room shows its owner; the rented one has no owner in the sales report
        assertEquals(Arrays.asList("101(120.5m²)", "星河置业投资有限公司【访】"), room(report, 0, 0));
        assertEquals(Arrays.asList("102(120.5m²)"), room(report, 0, 1));
        // Tapping the owner's room lists only the one visit added above.
        tap(row(inner(floors, 0, R.id.rv_item_data), 0));
        View visits = go(RentControlListActivity.class).findViewById(R.id.swipe_target);
        assertEquals(1, count(visits));
        assertEquals("王强", text(row(visits, 0), R.id.user_name));
        assertEquals("2024-05-18 10:00", text(row(visits, 0), R.id.time));
    }
}
