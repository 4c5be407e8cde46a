/*
 * Robolectric tests that drive the casual-photo module against the fake server, entering through
 * the home tile each time and opening a photo with openPhoto. Each test acts on the screens and
 * then checks both the views and the server store records that the screen changed. The first test
 * covers list counts per tab, the public switch, the call dialog and the work-order link. The
 * second covers the review form's empty and length rules and its quick replies, and the third the
 * banner, preview, copy and save actions. The photo at row 0 of page 1 is record 8101, so every
 * test's changes land on that record.
 */
package com.solnevex.funciton.view.repairphoto;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.worklist.WorkTestBase;
import com.solnevex.library.view.WebViewJsActivity;
import com.solnevex.library.widget.MultiImagePreviewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Casual photos: browse, detail, review, and the image preview (J37, J38, J106). */
public class ReadilyPhotoJobsTest extends WorkTestBase {

    /**
     * Clicks the row at position on the pager page with that index, takes the detail screen the
     * click started and runs its loading before returning it. Both numbers are zero-based, so (1,
     * 0) is the first row of the second page.
     */
    private ReadilyPhotoDetailActivity openPhoto(ReadilyPhotoActivity home, int page, int position) {
        click(row(page(home, R.id.line_card_name, page), position));
        ReadilyPhotoDetailActivity detail = next(ReadilyPhotoDetailActivity.class);
        settle();
        return detail;
    }

    @Test
    public void j37_casualPhotosByStateAndTheirDetail() {
        // The phone confirm below is expected to start an ACTION_CALL intent, and that action
        // needs this permission granted first.
        grant(Manifest.permission.CALL_PHONE);
        ReadilyPhotoActivity home = open("随手拍", ReadilyPhotoActivity.class);
        RecyclerView todo = page(home, R.id.line_card_name, 1);
        // Page 1 lists a single photo, while page 0 (the all tab) lists three, as the assertion
        // after the tab switch shows.
        assertEquals(1, todo.getAdapter().getItemCount());
        assertEquals("环境卫生", text(row(todo, 0), R.id.states));
        assertEquals("A座北门垃圾桶满溢，气味较大", text(row(todo, 0), R.id.rp_remark));
        tab(home, "全部");
        assertEquals(3, page(home, R.id.line_card_name, 0).getAdapter().getItemCount());

        ReadilyPhotoDetailActivity detail = openPhoto(home, 1, 0);
        assertEquals("李娜", text(detail, R.id.user_name));
        assertEquals("2024-05-20 08:30", text(detail, R.id.rp_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bom).getVisibility());
        // The switch writes is_open into the store; settle lets that request finish before the
        // record is read back.
        click(detail.findViewById(R.id.is_open_sv));
        settle();
        assertTrue(record("casualPictures", "id", "8101").getBooleanValue("is_open"));

        // Tapping the phone opens a confirm dialog whose tip text holds the number; confirming
        // starts a call intent whose data is a tel: URI built from that same number.
        click(detail.findViewById(R.id.phone));
        assertEquals("13800000000", text(dialog(), R.id.tip_content));
        click(dialog().findViewById(R.id.confirm));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());

        // The handled tab is page 2. Tapping its first photo's order number opens the web view on
        // the server's workflow page, carrying that order's instance id and type 1.
        tab(home, "已处理");
        ReadilyPhotoDetailActivity handled = openPhoto(home, 2, 0);
        assertEquals("WO20240518002", text(handled, R.id.order_no));
        click(handled.findViewById(R.id.order_no));
        assertEquals(server.baseUrl() + "/v2/app.html/workorder/workflow?instance_id=5003&type=1",
                loadedUrl(next(WebViewJsActivity.class)));
    }

    @Test
    public void j38_reviewCasualPhotoWithItsChecks() {
        ReadilyPhotoActivity home = open("随手拍", ReadilyPhotoActivity.class);
        ReadilyPhotoDetailActivity detail = openPhoto(home, 1, 0);
        // Submitting an empty reply is refused with a toast. A 520-character text then leaves the
        // field at 500 characters, so input is capped at 500, and the counter shows 0 once the cap
        // is reached.
        click(detail.findViewById(R.id.to_review));
        ReadilyPhotoReviewActivity review = next(ReadilyPhotoReviewActivity.class);
        settle();
        click(review.findViewById(R.id.to_acceptance));
        assertEquals("内容不能为空！", toastText());
        EditText reply = review.findViewById(R.id.edit_name);
        // new char[520] is filled with '\0', so replacing '\0' yields 520 copies of one character.
        reply.setText(new String(new char[520]).replace('\0', '好'));
        assertEquals(500, reply.length());
        assertEquals("0", text(review, R.id.num));

        // Three quick replies are offered; tapping the first replaces the field's over-long text
        // with the reply's text, which then passes the submit checks.
        RecyclerView quick = review.findViewById(R.id.swipe_target);
        assertEquals(3, quick.getAdapter().getItemCount());
        click(row(quick, 0));
        assertEquals("感谢您的反馈，我们已安排人员处理", reply.getText().toString());
        // A successful submit sets states to 2, stores the reply text and fills
        // processing_user_name on record 8101.
        click(review.findViewById(R.id.to_acceptance));
        settle();
        assertEquals("已审阅", toastText());
        JSONObject photo = record("casualPictures", "id", "8101");
        assertEquals(2, photo.getIntValue("states"));
        assertEquals("感谢您的反馈，我们已安排人员处理", photo.getString("reply"));
        assertEquals("张伟", photo.getString("processing_user_name"));
    }

    @Test
    public void j106_previewCasualPhotoCopyAndSaveIt() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The record's image_url is replaced by a JSON array holding one type-1 entry for a file
        // the test server serves, so the banner and the preview both hold exactly one picture.
        String url = serverFile("8101.jpg");
        record("casualPictures", "id", "8101").put("image_url", "[{\"type\":1,\"url\":\"" + url + "\"}]");
        ReadilyPhotoActivity home = open("随手拍", ReadilyPhotoActivity.class);
        ReadilyPhotoDetailActivity detail = openPhoto(home, 1, 0);
        show(detail.getWindow().getDecorView());
        ViewGroup banner = detail.findViewById(R.id.banner);
        // The banner's first child holds its pages, and clicking the first page opens the preview
        // pager with one page.
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        MultiImagePreviewActivity preview = next(MultiImagePreviewActivity.class);
        assertEquals(1, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The same download button is used twice, once per choice: the copy choice puts the image
        // URL on the clipboard, and the save choice reports success by toast.
        click(preview.findViewById(R.id.ll_download));
        choose("复制图片地址");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(preview.findViewById(R.id.ll_download));
        choose("保存图片");
        assertEquals("图片已保存至相册", toastText());
    }
}
