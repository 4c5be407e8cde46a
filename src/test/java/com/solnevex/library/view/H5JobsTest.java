/*
 * Tests the bridge between the app and its H5 work-order page, plus the logged phone lookup in the
 * people query. Each page test opens the work-order module, taps the first row of the pager's
 * first list and takes the WebViewJsActivity it starts. Messages are then sent with h5(), and the
 * app's answer is read back from the last javascript: URL it loaded. Pickers are answered by
 * handing activity results back to the page. The upload host is pointed at the test server for the
 * upload tests and restored after every test.
 */
package com.solnevex.library.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solnevex.funciton.view.customerquery.UserQueryActivity;
import com.solnevex.funciton.view.worklist.WorkListActivity;
import com.solnevex.funciton.view.worklist.WorkTestBase;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.camera.CustomCameraActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages' JS bridge and the privacy-logged phone call (J104, J105). */
public class H5JobsTest extends WorkTestBase {

    /** The upload host (not among the hosts ParkTestBase points at the backend replacement). */
    private final String uploadHost = SolneVexConfig.GATEWAY_TEST_PIC;

    /**
     * JUnit builds a new instance per test, so uploadHost holds the value from before this test
     * and is put back even when a test changed it.
     */
    @After
    public void restoreUploadHost() {
        SolneVexConfig.GATEWAY_TEST_PIC = uploadHost;
    }

    private WebViewJsActivity openWorkOrderPage() {
        WorkListActivity home = open("工单管理", WorkListActivity.class);
        click(row(page(home, R.id.viewpager, 0), 0));
        return next(WebViewJsActivity.class);
    }

    @Test
    public void j104_phoneLookupIsLoggedBeforeTheCallOffered() {
        grant(Manifest.permission.CALL_PHONE);
        UserQueryActivity people = open("人员查询", UserQueryActivity.class);
        RecyclerView list = people.findViewById(R.id.swipe_target);
        // Tapping a row's account first logs the lookup on the server; only then does the dialog
        // with the number appear.
        click(row(list, 0).findViewById(R.id.user_account));
        settle();
        JSONObject log = server.store().list("privacyLookupLogs").get(0);
        assertEquals("13611112222", log.getString("dataContent"));
        assertEquals("个人信息", log.getString("dataLocation"));
        assertEquals("查看手机号码", log.getString("operationContent"));
        assertEquals("10001", log.getString("userId"));
        assertEquals("13611112222", text(dialog(), R.id.tip_content));
        click(dialog().findViewById(R.id.confirm));
        assertEquals("tel:13611112222", shadowOf(app).getNextStartedActivity().getDataString());

        Dialog offered = ShadowDialog.getLatestDialog();
        // Drains the queue of started intents so that the final assertNull sees only what the
        // second tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what was started before
        }
        // With the server stopped the lookup cannot be logged. The assertions below require that
        // no new log, no shown dialog and no call follow in that case.
        server.stop();
        click(row(list, 1).findViewById(R.id.user_account));
        settle();
        assertEquals(1, server.store().list("privacyLookupLogs").size());
        // Either no dialog was created after the first one, or the newer one is not showing.
        assertTrue(offered == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j105_h5PageGetsTokenJumpsCallsAndGoesBack() throws Exception {
        WebViewJsActivity page = openWorkOrderPage();
        WebView web = page.findViewById(R.id.webView);
        // Reporting full progress is what makes the app send the token message to the page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        settle();
        String sent = loadedUrl(page);
        assertTrue(sent, sent.startsWith("javascript:appToH5('") && sent.contains("\"type\":\"token\""));
        assertTrue(sent, sent.contains("\"access_token\":\"" + token() + "\"") && sent.contains("\"parkId\":\"1\""));

        JSONObject jump = new JSONObject(true);
        jump.put("urlName", server.baseUrl() + "/v2/app.html/workorder/progress");
        jump.put("titStr", "维修进度");
        jump.put("constr", "{\"instance_id\":\"5001\"}");
        // jumpPage opens a second WebViewJsActivity with titStr as its title and urlName as the
        // URL it loads.
        h5(page, "jumpPage", jump);
        WebViewJsActivity progress = next(WebViewJsActivity.class);
        assertEquals("维修进度", text(progress, R.id.title));
        assertEquals(server.baseUrl() + "/v2/app.html/workorder/progress", loadedUrl(progress));

        // An empty number only gives a toast; a real one opens the confirm dialog showing that
        // number.
        h5(page, "callPhone", "");
        assertEquals("暂无联系方式", toastText());
        h5(page, "callPhone", "13800000000");
        assertEquals("拨打电话", text(dialog(), R.id.tip_title));
        assertEquals("13800000000", text(dialog(), R.id.tip_content));

        grant(Manifest.permission.CAMERA);
        // The phone is on silent, so the scanner plays no beep.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        h5(page, "qrCode", "");
        // The intent is peeked, not taken, so back() can hand the scan result to the page against
        // the request the page made.
        Intent asked = shadowOf(app).peekNextStartedActivity();
        CaptureActivity scan = next(CaptureActivity.class);
        // A decoded QR result makes the scanner finish with its result, which back() then delivers
        // to the page.
        scan.handleDecode(new Result("ZL-WO-5001", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        back(page, asked, scan);
        sent = loadedUrl(page);
        assertTrue(sent, sent.contains("\"type\":\"qrCode\"") && sent.contains("\"data\":\"ZL-WO-5001\""));

        JSONObject back = new JSONObject();
        back.put("refresh", "0");
        h5(page, "pageBack", back);
        assertTrue(page.isFinishing());
        assertEquals(10000, shadowOf(page).getResultCode());
    }

    @Test
    public void j105_h5PageUploadsAPhotoAndSavesAPicture() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uploads go to the test server's file API for this test only; restoreUploadHost puts the
        // host back.
        SolneVexConfig.GATEWAY_TEST_PIC = server.baseUrl() + SolneVexConfig.FILE_API;
        WebViewJsActivity page = openWorkOrderPage();
        JSONObject select = new JSONObject();
        select.put("num", 3);
        select.put("type", "imgsByComma");
        // With imgsByComma the answer's data is one string of uploaded file URLs.
        h5(page, "selectFile", select);
        File photo = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        shoot(page, photo.getAbsolutePath());
        assertEquals("文件上传成功！", toastText());
        String sent = loadedUrl(page);
        assertTrue(sent, sent.contains("\"type\":\"selectFile\"") && sent.contains("\"data\":\"" + server.baseUrl() + "/files/"));

        // imgsByArray answers with an array of objects holding file_path and file_type instead of
        // one string.
        select.put("type", "imgsByArray");
        h5(page, "selectFile", select);
        shoot(page, photo.getAbsolutePath());
        sent = loadedUrl(page);
        assertTrue(sent, sent.contains("\"data\":[{\"file_path\":\"" + server.baseUrl() + "/files/")
                && sent.contains("\"file_type\":\"1\"}]"));

        JSONObject picture = new JSONObject();
        picture.put("url", serverFile("notice.jpg"));
        // savePicture fetches a file the test server holds, shows the toast and answers the page
        // with data true.
        h5(page, "savePicture", picture);
        assertEquals("图片已保存至相册", toastText());
        assertTrue(loadedUrl(page).contains("\"type\":\"savePicture\"") && loadedUrl(page).contains("\"data\":true"));
    }

    @Test
    public void j105_secondSmallerUploadFromThePageIsAnswered() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos("h5-1.png", "h5-2.png");
        WebViewJsActivity page = openWorkOrderPage();
        JSONObject select = new JSONObject();
        select.put("num", 2);
        select.put("type", "imgsByComma");
        h5(page, "selectFile", select);
        // 图库 opens the gallery picker; its result is delivered with the two URIs under Matisse's
        // selection extra.
        choose("图库");
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.parse("content://media/external/images/media/1"));
        picked.add(Uri.parse("content://media/external/images/media/2"));
        shadowOf(page).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        settle();
        assertEquals(2, sentPaths(page).length);

        // The same request again, now with one camera shot. The answer must list only the new
        // upload, not the two earlier files, and the picker dialog must be gone.
        h5(page, "selectFile", select);
        shoot(page, new File(app.getCacheDir(), "h5-1.png").getAbsolutePath());
        String[] paths = sentPaths(page);
        assertEquals(1, paths.length);
        assertTrue(paths[0], paths[0].startsWith(server.baseUrl() + "/files/"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 拍照 in the page's picker: the custom camera hands back the photo at this path. */
    private void shoot(Activity page, String path) {
        choose("拍照");
        // The picker's 拍照 entry must start the custom camera; its intent is taken so that the
        // result can be matched to it.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        MultiMedia shot = new MultiMedia();
        shot.setType(1);
        shot.setUrl(path);
        // The photo comes back as a MultiMedia extra keyed by the class's simple name, with result
        // code 5.
        shadowOf(page).receiveResult(camera, 5, new Intent().putExtra(MultiMedia.class.getSimpleName(), shot));
        settle();
    }

    /** The paths of the page's last selectFile answer (imgsByComma: one string, comma-separated). */
    private static String[] sentPaths(Activity page) {
        String sent = loadedUrl(page);
        // Captures a quoted data string, so for data "u1,u2" the split gives u1 and u2. An
        // imgsByArray answer has no quoted data string, so the assertion fails on it.
        Matcher data = Pattern.compile("\"data\":\"([^\"]*)\"").matcher(sent);
        assertTrue(sent, sent.contains("\"type\":\"selectFile\"") && data.find());
        return data.group(1).split(",");
    }
}
