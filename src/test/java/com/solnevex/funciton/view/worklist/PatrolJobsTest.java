/*
 * Drives the patrol screens end to end under Robolectric against the test server's store, covering
 * NFC and Bluetooth check-ins, aborting a patrol, the user's records, and device and location
 * management. Hardware is faked before each flow starts: NFC through ShadowNfcAdapter, tags
 * through single-top intents, BLE beacons as LE scan results, and the BLE-NFC reader through a
 * bound service. The tests read results back from the store's patrolRecords, patrolDevices and
 * patrolLocations collections and check them against the toasts and rows on screen. The private
 * helpers wrap navigation and device fakes that the tests reuse, and each helper leaves the screen
 * it returns already settled.
 */
package com.solnevex.funciton.view.worklist;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.utils.dk.bleNfc.BleNfcDeviceService;
import com.solnevex.funciton.utils.dk.bleNfc.BleNfcReader;
import com.solnevex.funciton.utils.dk.bleNfc.Tool.StringTool;
import com.solnevex.library.utils.ApkMd5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patrol tasks by NFC tag, BLE-NFC reader and Bluetooth beacon, records, devices and locations (J33-J36). */
public class PatrolJobsTest extends WorkTestBase {

    /** The first row (设备位置) of a device screen's item list. */
    private static View place(Activity detail) {
        // The outer item_view is the list and each row holds its own item_view, so the lookup runs
        // twice: row 0 first, then the clickable view inside that row.
        return ((ViewGroup) detail.findViewById(R.id.item_view)).getChildAt(0).findViewById(R.id.item_view);
    }

    /** The location picker sheet of the screen, laid out. */
    private static View adr(FragmentActivity a) {
        // Returns the first DialogFragment found on the screen, so this assumes the location
        // picker is the only dialog fragment showing.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment) {
                View decor = ((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView();
                // The dialog's views are only reachable once shown, so the picker is shown before
                // any row is looked up in it.
                show(decor);
                return decor;
            }
        }
        throw new AssertionError("no location picker");
    }

    /** A row of the location picker's list. */
    private static View place(View sheet, int position) {
        return row(sheet.findViewById(R.id.swipe_target), position);
    }

    /** Places the new device in B座配电房 (the point without one) and saves it. */
    private static void addInPowerRoom(FragmentActivity detail) {
        click(place(detail));
        settle();
        View places = adr(detail);
        // The picker is two levels deep: row 1 opens a building's points, and after that list
        // reloads, row 2 is the point chosen.
        click(place(places, 1));
        click(place(places, 2));
        click(detail.findViewById(R.id.more));
        settle();
        // Fails here if the save did not go through, so callers can read the new device from the
        // store straight away.
        assertEquals("添加设备成功！", toastText());
    }

    /** Waits for what the BLE reader's threads and the delayed messages they post bring about. */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Polls for up to 20 seconds; the assertion in the loop turns a hang into a test failure
        // instead.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Each pass runs main-looper messages due in the next 100 ms, then sleeps so the
            // reader's background threads can make progress.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Once the condition holds, any follow-up work it posted is drained so the caller sees the
        // finished screen.
        settle();
    }

    /**
     * A Bluetooth beacon near the phone: its advertisement (local name, Battery Service data) as the
     * Bluetooth stack parses it into the result of an LE scan.
     */
    private static void beacon(String address, String name, int battery, int rssi) {
        // Each advertising structure is a length byte that counts its type byte plus payload,
        // followed by that type and payload.
        byte[] n = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Name structure (n + 2 bytes) plus battery structure (5 bytes); for a 2-byte name the
        // buffer is 9 bytes with no padding left.
        java.nio.ByteBuffer ad = java.nio.ByteBuffer.allocate(n.length + 7);
        ad.put((byte) (n.length + 1)).put((byte) 0x09).put(n);
        // Length 4 covers the type byte, the two service UUID bytes in little-endian order, and
        // the one battery byte.
        ad.put((byte) 4).put((byte) 0x16).put((byte) 0x0f).put((byte) 0x18).put((byte) battery);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(ad.array()), rssi, 0);
        // The result is queued on the shadow scanner, so only scans that the screens start later
        // will report it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
    }

    /** The phone has NFC, switched on or off. */
    private void nfc(boolean on) {
        // The hardware flag and the package feature are both set so that every way the app checks
        // for NFC finds it; only the enabled state differs between calls.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(on);
    }

    /** Android delivering a tag held to the phone to the screen on top (single top). */
    private static void tag(ActivityController<?> screen, String uid) {
        // The mock tag carries the hex UID as raw bytes; the same bytes also go in EXTRA_ID, so
        // the screen can read the id from either extra.
        byte[] id = StringTool.hexStringToBytes(uid);
        Tag tag = Tag.createMockTag(id, new int[0], new Bundle[0], 0L);
        // newIntent reaches the running screen's onNewIntent, as a tag does when the activity is
        // single top, without starting a new activity.
        screen.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
        settle();
    }

    private PropertyPatrolActivity openPatrol() {
        return open("物业巡更", PropertyPatrolActivity.class);
    }

    /** Patrol home → tasks → the task in the row → its detail. */
    private PatrolTaskDetailActivity openTask(PropertyPatrolActivity home, int position) {
        click(home.findViewById(R.id.ll_task));
        PatrolTaskActivity tasks = next(PatrolTaskActivity.class);
        settle();
        click(row(tasks.findViewById(R.id.swipe_target), position));
        PatrolTaskDetailActivity detail = next(PatrolTaskDetailActivity.class);
        settle();
        return detail;
    }

    private JSONObject running() {
        // Returns the signed-in user's record with status 1, or null; the tests below show status
        // 2 once a route is finished and 9 once a patrol is aborted.
        for (JSONObject r : server.store().where("patrolRecords", "user_id", "10001")) {
            if (r.getIntValue("status") == 1) {
                return r;
            }
        }
        return null;
    }

    private PatrolDeviceListActivity openDevices() {
        click(openPatrol().findViewById(R.id.ll_manager));
        PatrolDeviceListActivity devices = next(PatrolDeviceListActivity.class);
        settle();
        return devices;
    }

    @Test
    public void j33_nfcPatrolChecksInByTagWithItsChecks() {
        nfc(true);
        PropertyPatrolActivity home = openPatrol();
        click(home.findViewById(R.id.ll_task));
        PatrolTaskActivity tasks = next(PatrolTaskActivity.class);
        settle();
        RecyclerView list = tasks.findViewById(R.id.swipe_target);
        // Row 0 is the NFC task and row 1 the Bluetooth task; openTask(home, 0/1) in the other
        // tests depends on this order.
        assertEquals("A座夜间巡更(NFC)", text(row(list, 0), R.id.tv_name));
        assertEquals("B座日常巡更(蓝牙)", text(row(list, 1), R.id.tv_name));
        click(row(list, 0));
        PatrolTaskDetailActivity detail = next(PatrolTaskDetailActivity.class);
        settle();
        assertEquals("A座夜间巡更(NFC)", text(detail, R.id.title));
        assertEquals("20:00-22:00 , 02:00-04:00", text(detail, R.id.tv_time));
        assertEquals("A座一层大堂", text(row(detail.findViewById(R.id.rv_contain), 0), R.id.tv_name));

        click(detail.findViewById(R.id.tv_confirm));
        settle();
        // Starting the patrol does not open the next screen by itself here, so the test starts the
        // NFC screen from the intent the tap produced.
        ActivityController<PatrolTaskDetailNFCConfigActivity> patrol = start(PatrolTaskDetailNFCConfigActivity.class);
        JSONObject rec = running();
        assertEquals("7301", rec.getString("task_id"));
        RecyclerView points = patrol.get().findViewById(R.id.swipe_target);
        // Row 2 of the point list is the patrol's overall state line, which moves from 进行中 to 按时完成
        // when the route ends.
        assertEquals("进行中", text(row(points, 2), R.id.tv_state));

        tag(patrol, "04a1b2c3d4e580");
        assertEquals("打卡成功！", toastText());
        assertEquals("7011", rec.getJSONArray("details").getJSONObject(0).getString("location_id"));
        assertEquals(View.VISIBLE, row(points, 0).findViewById(R.id.ll_contain).getVisibility());
        // Reading the same tag again is refused and adds no detail, so the next success still
        // counts as the route's second point.
        tag(patrol, "04a1b2c3d4e580");
        assertEquals("此地点已打卡,请前往下一个地点", toastText());
        // A tag that is known but off this route is rejected without ending the patrol.
        tag(patrol, "04a1b2c3d4e582");
        assertEquals("打卡失败！该设备不属于当前路线。", toastText());
        tag(patrol, "04a1b2c3d4e581");
        assertEquals("打卡成功！", toastText());
        // The second valid point completes the route, which closes the record and leaves no
        // running patrol for the user.
        assertEquals(2, rec.getIntValue("status"));
        assertEquals("按时完成", text(row(points, 2), R.id.tv_state));
        assertNull(running());
    }

    @Test
    public void j33_bluetoothReaderChecksInWhenPhoneNfcIsOff() throws Exception {
        nfc(false);
        // The card UID is static state in BleNfcReader, so it is cleared first to keep an earlier
        // test's card from being read on connect.
        BleNfcReader.setCardUid(null);
        BleNfcDeviceService service = Robolectric.setupService(BleNfcDeviceService.class);
        // Binding to BleNfcDeviceService then returns this service's binder, so the screen talks
        // to a real service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleNfcDeviceService.class), service.onBind(new Intent()));
        PatrolTaskDetailActivity detail = openTask(openPatrol(), 0);
        click(detail.findViewById(R.id.tv_confirm));
        settle();
        PatrolTaskDetailNFCConfigActivity patrol = start(PatrolTaskDetailNFCConfigActivity.class).get();
        // With phone NFC off, the screen first offers the NFC settings; cancelling leaves the
        // Bluetooth reader as the only route.
        assertEquals("是否跳转到设置页面打开NFC功能", text(dialog(), R.id.tip_title));
        click(dialog().findViewById(R.id.cancel));
        TextView tip = patrol.findViewById(R.id.tv_tip);
        assertEquals("NFC没有开启，请开启NFC或连接蓝牙NFC读卡器", tip.getText().toString());

        click(tip);
        Intent enable = shadowOf(app).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Answering the Bluetooth enable request with OK is what starts the reader connection; the
        // connection runs on other threads, hence waitFor.
        shadowOf(patrol).receiveResult(enable, Activity.RESULT_OK, null);
        waitFor(() -> "设备连接成功!".equals(toastText()));
        assertEquals("已连接蓝牙NFC读卡器!断开连接", text(patrol, R.id.tv_nfc));

        JSONObject rec = running();
        // The reader's threads pick this UID up on their own, so the test waits for the record to
        // gain its one detail.
        BleNfcReader.setCardUid("04a1b2c3d4e581");
        waitFor(() -> rec.getJSONArray("details").size() == 1);
        assertEquals("打卡成功！", toastText());
        assertEquals("7012", rec.getJSONArray("details").getJSONObject(0).getString("location_id"));
        // Reset so later tests start with no card on the reader.
        BleNfcReader.setCardUid(null);
    }

    @Test
    public void j33_bluetoothBeaconPatrolChecksInNearItsBeaconAndOnlyOneRuns() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PropertyPatrolActivity home = openPatrol();
        PatrolTaskDetailActivity detail = openTask(home, 1);
        assertEquals("B座日常巡更(蓝牙)", text(detail, R.id.title));
        click(detail.findViewById(R.id.tv_confirm));
        settle();
        PatrolTaskDetailConfigActivity patrol = start(PatrolTaskDetailConfigActivity.class).get();
        RecyclerView points = patrol.findViewById(R.id.swipe_target);
        assertEquals("B座一层大堂", text(row(points, 0), R.id.tv_name));
        // Checking in before Bluetooth is on is refused and writes no detail.
        click(row(points, 0).findViewById(R.id.tv_confirm));
        assertEquals("设备蓝牙没有开启，请开启蓝牙～", toastText());
        JSONObject rec = running();
        assertEquals(0, rec.getJSONArray("details").size());

        click(patrol.findViewById(R.id.tv_tip));
        Intent enable = shadowOf(app).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is enabled and the beacon queued before the OK result is delivered, so the
        // scan started on return already finds the beacon.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        beacon("C8:FD:19:00:00:21", "B座大堂信标", 80, -60);
        shadowOf(patrol).receiveResult(enable, Activity.RESULT_OK, null);
        settle();
        click(row(points, 0).findViewById(R.id.tv_confirm));
        settle();
        assertEquals("打卡成功！", toastText());
        JSONObject done = rec.getJSONArray("details").getJSONObject(0);
        assertEquals("7021", done.getString("location_id"));
        // The saved detail carries the scan's signal strength and the battery byte from the
        // advertisement.
        assertEquals(-60, done.getIntValue("rssi"));
        assertEquals(80, done.getIntValue("battery"));
        click(row(points, 1).findViewById(R.id.tv_confirm));
        // No queued beacon belongs to point 1, so that check-in is refused as out of range.
        assertEquals("请靠近设备处再打卡", toastText());

        PatrolTaskDetailActivity other = openTask(home, 0);
        click(other.findViewById(R.id.tv_confirm));
        settle();
        // Starting a second task while one is running is blocked with this dialog.
        assertEquals("您已经有一个巡更任务在进行中，请先完成进行中的巡更任务。", text(dialog(), R.id.tip_title));
        choose("查看任务");
        // 查看任务 reopens the running patrol by its record_id, on the Bluetooth screen that matches
        // the running task.
        assertEquals(rec.getString("record_id"), next(PatrolTaskDetailConfigActivity.class).getIntent().getStringExtra("record_id"));
    }

    @Test
    public void j33_viewingTheRunningNfcPatrolFromABluetoothTaskOpensItsNfcScreen() {
        // With an NFC patrol running, the user starts the Bluetooth task: 查看任务 must open the running patrol's NFC screen.
        nfc(true);
        PropertyPatrolActivity home = openPatrol();
        click(openTask(home, 0).findViewById(R.id.tv_confirm));
        settle();
        start(PatrolTaskDetailNFCConfigActivity.class);
        JSONObject rec = running();
        PatrolTaskDetailActivity other = openTask(home, 1);
        assertEquals("B座日常巡更(蓝牙)", text(other, R.id.title));
        click(other.findViewById(R.id.tv_confirm));
        settle();
        choose("查看任务");
        // The screen chosen follows the running patrol's kind, not the kind of the task the user
        // tapped.
        assertEquals(rec.getString("record_id"), next(PatrolTaskDetailNFCConfigActivity.class).getIntent().getStringExtra("record_id"));
    }

    @Test
    public void j34_abortRunningPatrol() {
        nfc(true);
        PatrolTaskDetailActivity detail = openTask(openPatrol(), 0);
        click(detail.findViewById(R.id.tv_confirm));
        settle();
        PatrolTaskDetailNFCConfigActivity patrol = start(PatrolTaskDetailNFCConfigActivity.class).get();
        click(patrol.findViewById(R.id.more));
        // The intent is peeked before next() takes it, so back() can later return the stop
        // screen's result to the patrol screen.
        Intent asked = shadowOf(app).peekNextStartedActivity();
        PatrolTaskDetailStopActivity stop = next(PatrolTaskDetailStopActivity.class);
        View submit = stop.findViewById(R.id.more);
        // Submit stays disabled until a reason is typed.
        assertFalse(submit.isEnabled());
        ((EditText) stop.findViewById(R.id.et_reason)).setText("暴雨，室外巡更点积水");
        assertTrue(submit.isEnabled());
        click(submit);
        settle();
        assertEquals("任务已终止！", toastText());
        // The aborted record is read as the task's third record in the store, and the test expects
        // it to hold status 9 with the typed reason.
        JSONObject rec = server.store().where("patrolRecords", "task_id", "7301").get(2);
        assertEquals(9, rec.getIntValue("status"));
        assertEquals("暴雨，室外巡更点积水", rec.getString("abort_reason"));
        back(patrol, asked, stop);
        assertEquals("任务终止", text(row(patrol.findViewById(R.id.swipe_target), 2), R.id.tv_state));
    }

    @Test
    public void j35_myPatrolRecords() {
        PropertyPatrolActivity home = openPatrol();
        click(home.findViewById(R.id.ll_listing));
        PatrolMyActivity mine = next(PatrolMyActivity.class);
        settle();
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A座夜间巡更(NFC)", text(row(list, 0), R.id.tv_line_name));
        assertEquals("任务终止", text(row(list, 0), R.id.tv_type));
        assertEquals("2024-05-18 09:05", text(row(list, 1), R.id.tv_time));
        assertEquals("按时完成", text(row(list, 1), R.id.tv_type));
        click(row(list, 0));
        PatrolTaskDetailConfigActivity record = next(PatrolTaskDetailConfigActivity.class);
        settle();
        RecyclerView points = record.findViewById(R.id.swipe_target);
        assertEquals("2024-05-19 20:15", text(row(points, 0), R.id.tv_time));
        // A point the record never checked in at shows no check-in block.
        assertEquals(View.GONE, row(points, 1).findViewById(R.id.ll_contain).getVisibility());
        assertEquals("任务终止", text(row(points, 2), R.id.tv_state));
    }

    @Test
    public void j36_moveDeviceAndAddLocationWithItsChecks() {
        PatrolDeviceListActivity devices = openDevices();
        RecyclerView list = devices.findViewById(R.id.swipe_target);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("ZL_NFC_20318(NFC)", text(row(list, 0), R.id.tv_device_name));
        assertEquals("15", text(row(list, 4), R.id.tv_electric));
        click(row(list, 0));
        Intent asked = shadowOf(app).peekNextStartedActivity();
        PatrolNFCDetailActivity detail = next(PatrolNFCDetailActivity.class);
        assertEquals("A座一层大堂", text(detail, R.id.content));

        click(place(detail));
        settle();
        View places = adr(detail);
        assertEquals("A座地下车库入口(已绑定)", text(place(places, 2), R.id.text));
        click(place(places, 2));
        assertEquals("该地点已绑定设备", toastText());

        click(adr(detail).findViewById(R.id.add_device_addr));
        PatrolDeviceAdrActivity add = next(PatrolDeviceAdrActivity.class);
        settle();
        assertEquals("A座", text(add, R.id.tv_node_content));
        click(add.findViewById(R.id.add_adr));
        assertEquals("您还没输入地点名称哦！", toastText());
        EditText name = add.findViewById(R.id.ed_addr_content);
        // Builds a 51-character name, one over the limit, to reach the length message.
        name.setText(new String(new char[51]).replace('\0', '点'));
        click(add.findViewById(R.id.add_adr));
        assertEquals("地点名称输入不能超过50字！", toastText());
        name.setText("A座二层茶水间");
        EditText remark = add.findViewById(R.id.ed_remarks);
        remark.setText(new String(new char[120]).replace('\0', '备'));
        // The remark field cuts input at 100 characters and the counter shows 0 left, so 120 typed
        // characters store only 100.
        assertEquals(100, remark.length());
        assertEquals("0", text(add, R.id.tv_tip));
        remark.setText("靠近电梯间");
        click(add.findViewById(R.id.add_adr));
        settle();
        assertEquals("新增地点成功！", toastText());
        JSONObject created = server.store().find("patrolLocations", "location_name", "A座二层茶水间");
        // The new location is filed under the node shown on the add screen, which the picker had
        // open.
        assertEquals("7001", created.getString("parent_id"));
        assertEquals("靠近电梯间", created.getString("remark"));

        // ll_province goes back to the picker's top level, and the same sheet view is reused for
        // the two clicks that follow.
        click(adr(detail).findViewById(R.id.ll_province));
        click(place(places, 1));
        assertEquals("B座配电房", text(place(places, 2), R.id.text));
        click(place(places, 2));
        assertEquals("B座配电房", text(detail, R.id.content));
        click(detail.findViewById(R.id.more));
        settle();
        assertEquals("更新设备成功！", toastText());
        // Moving the device rewrites its location_id in the store, and the list row shows the new
        // place after the detail closes.
        assertEquals("7023", record("patrolDevices", "device_id", "7101").getString("location_id"));
        back(devices, asked, detail);
        assertEquals("B座配电房", text(row(list, 0), R.id.tv_device_addr));
    }

    @Test
    public void j36_addBluetoothDeviceFoundByScan() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        beacon("C8:FD:19:00:00:21", "B座大堂信标", 86, -70);
        // Two beacons are queued; the assertions below show one is already registered and only the
        // other is offered as new.
        beacon("C8:FD:19:00:00:23", "B座配电房信标", 90, -55);
        PatrolDeviceListActivity devices = openDevices();
        click(devices.findViewById(R.id.tv_add));
        choose("添加蓝牙设备");
        PatrolDeviceAddListActivity scan = next(PatrolDeviceAddListActivity.class);
        settle();
        assertEquals("已添加设备(1)", text(scan, R.id.tv_has_list));
        assertEquals("B座大堂信标", text(row(scan.findViewById(R.id.swipe_target_add_list), 0), R.id.tv_device_name));
        RecyclerView found = scan.findViewById(R.id.swipe_target);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("B座配电房信标", text(row(found, 0), R.id.tv_device_name));

        click(row(found, 0));
        PatrolDeviceDetailActivity detail = next(PatrolDeviceDetailActivity.class);
        addInPowerRoom(detail);
        // The stored serial is the scanned address with its colons removed.
        JSONObject added = server.store().find("patrolDevices", "device_sn", "C8FD19000023");
        assertEquals("B座配电房信标", added.getString("device_name"));
        assertEquals("7023", added.getString("location_id"));
        // Bluetooth devices are saved with device_type 1 and the advertised battery level; NFC
        // devices are saved with type 2.
        assertEquals(1, added.getIntValue("device_type"));
        assertEquals(90, added.getIntValue("device_battery"));
    }

    @Test
    public void j36_addNfcDeviceByTag() {
        nfc(true);
        PatrolDeviceListActivity devices = openDevices();
        click(devices.findViewById(R.id.tv_add));
        choose("添加NFC设备");
        ActivityController<PatrolDeviceNFCAddActivity> reader = start(PatrolDeviceNFCAddActivity.class);
        // Holding a tag to the add screen opens the NFC device detail with a generated ZL_NFC_
        // name.
        tag(reader, "04a1b2c3d4e5f7");
        PatrolNFCDetailActivity detail = next(PatrolNFCDetailActivity.class);
        String name = ((TextView) ((ViewGroup) detail.findViewById(R.id.item_view)).getChildAt(1)
                .findViewById(R.id.content)).getText().toString();
        assertTrue(name, name.startsWith("ZL_NFC_"));
        click(detail.findViewById(R.id.more));
        // Saving before a location is picked is refused with this toast.
        assertEquals("请选择设备地址", toastText());

        addInPowerRoom(detail);
        JSONObject added = server.store().find("patrolDevices", "device_name", name);
        assertEquals("7023", added.getString("location_id"));
        assertEquals(2, added.getIntValue("device_type"));
        // An NFC device's serial is the MD5 of the tag's hex UID string, not the raw UID.
        assertEquals(ApkMd5Utils.getMD5String("04a1b2c3d4e5f7"), added.getString("device_sn"));
    }
}
