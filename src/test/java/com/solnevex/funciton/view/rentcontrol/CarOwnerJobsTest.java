/*
 * Runs the car owner query screen from end to end through the shared steps. Each test opens the
 * screen from its home tile, types a plate and taps search. It then reads the result rows, toasts
 * and dialogs produced by the test server's data, and checks that a blank plate never reaches the
 * server.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.view.View;
import android.widget.EditText;

import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.ownerquery.OwnerCardQueryActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Car owner query by plate (J72). */
public class CarOwnerJobsTest extends RentSteps {

    /**
     * Fills the search box and taps the search button; tap settles, so the server's answer has
     * arrived before this returns.
     */
    private static void search(OwnerCardQueryActivity query, String plate) {
        ((EditText) query.findViewById(R.id.et_search)).setText(plate);
        tap(query, R.id.tv_search);
    }

    @Test
    public void j72_findACarOwnerByPlate() {
        OwnerCardQueryActivity query = open("车主查询", OwnerCardQueryActivity.class);
        // Before any search, the tip shows and the result list is hidden.
        assertTrue(shown(query.findViewById(R.id.tv_tip)));
        assertFalse(shown(query.findViewById(R.id.swipe_target)));
        search(query, "a123");
        assertFalse(shown(query.findViewById(R.id.tv_tip)));
        View list = query.findViewById(R.id.swipe_target);
        // The short lowercase input matches both stored cars, so the lookup is not an exact match
        // on the plate.
        assertEquals(2, count(list));
        assertEquals(Arrays.asList("浙A·12345", "月卡", "陈晨", "13611112222"), texts(row(list, 0)));
        assertEquals(Arrays.asList("浙A·12399", "临时", "周静", "13698765432"), texts(row(list, 1)));
        // Tapping the phone of the first row opens a dialog that offers to call that number.
        tap(row(list, 0).findViewById(R.id.tv_user_tel));
        assertTrue(dialogTexts().containsAll(Arrays.asList("拨打电话", "13611112222")));
    }

    /** A blank plate is not searched; a plate the park doesn't know shows the explanation. */
    @Test
    public void j72_plateChecks() {
        OwnerCardQueryActivity query = open("车主查询", OwnerCardQueryActivity.class);
        search(query, "  ");
        assertEquals("请输入车牌号!", toastText());
        // The blank input is stopped on the device: the server's call log holds no plate lookup.
        assertTrue(server.calls().stream().noneMatch(c -> c.contains("GetPageTelListByCarOrderOrCarMonth")));
        search(query, "沪Z9");
        View list = query.findViewById(R.id.swipe_target);
        // count gives 0 because the only row is the empty view, and that row's title carries the
        // explanation.
        assertEquals(0, count(list));
        assertEquals("没有查询到该车辆\n请确认后重试", text(row(list, 0), R.id.empty_title));
    }
}
