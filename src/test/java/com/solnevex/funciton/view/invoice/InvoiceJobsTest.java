/*
 * Drives the invoice ledger through its filter dialog and checks the totals, record rows and
 * detail screens it shows. month and ledgerSince2024 set the filter's start month by turning
 * picker wheels, and records reads the list of the page then shown, so each test opens the ledger,
 * filters, then reads rows. The unfiltered ledger holds nothing, which is why the detail tests
 * widen the range to January 2024 before tapping rows. The PDF test checks both the viewing intent
 * wrapped in a chooser and the file written to storage.
 */
package com.solnevex.funciton.view.invoice;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.parking.ParkingSteps;
import com.solnevex.library.utils.SDCardUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invoice ledger: totals and records by status, pay module, date and title; an invoice's PDF (J81, J82). */
public class InvoiceJobsTest extends ParkingSteps {

    /** In the open filter: picks year and month on the picker of the start or end date. */
    private void month(Dialog filter, int dateId, int year, int month) {
        tap(filter.findViewById(dateId));
        List<com.solnevex.library.widget.pickview.LoopView> wheels = wheels();
        // The year wheel's index is the year minus 1900 (2024 gives 124) and the month wheel's is
        // the month minus 1 (January gives 0, May gives 4).
        turn(wheels.get(0), year - 1900);
        turn(wheels.get(1), month - 1);
        // The submit button belongs to the picker dialog opened by the tap rather than to the
        // filter, so dialog() is read again here.
        tap(dialog().findViewById(R.id.btn_submit));
    }

    /** The ledger from January 2024 on (the default shows only last and this month). */
    private InvoiceTitleActivity ledgerSince2024() {
        InvoiceTitleActivity ledger = open("发票管理", InvoiceTitleActivity.class);
        tap(ledger.findViewById(R.id.iv_more));
        Dialog filter = dialog();
        month(filter, R.id.start_time, 2024, 1);
        // Checks the picker wrote the chosen month back into the filter as year-month before the
        // filter is confirmed.
        assertEquals("2024-01", text(filter.getWindow().getDecorView(), R.id.start_time));
        tap(filter.findViewById(R.id.tv_confirm));
        return ledger;
    }

    private static View records(InvoiceTitleActivity ledger) {
        // Called again after each filter, search or tab change so the rows always come from the
        // page shown at that moment.
        return shownPage(ledger).findViewById(R.id.swipe_target);
    }

    @Test
    public void j81_ledgerTotalsAndRecordsByDateModuleStatusAndTitle() {
        InvoiceTitleActivity ledger = open("发票管理", InvoiceTitleActivity.class);
        assertEquals("票据台账", text(ledger, R.id.title));
        assertTrue(texts(ledger).containsAll(Arrays.asList("全部", "已开票", "未出票")));
        // Without a filter the ledger counts nothing: zero records, zero money, no rows.
        assertEquals("0", text(ledger, R.id.tv_total_count));
        assertEquals("0.00 元", text(ledger, R.id.tv_total_money));
        assertEquals(0, count(records(ledger)));

        tap(ledger.findViewById(R.id.iv_more));
        Dialog filter = dialog();
        month(filter, R.id.start_time, 2024, 1);
        tap(filter.findViewById(R.id.tv_confirm));
        // From January 2024 on, three records totalling 13,740.50 are counted while the list shows
        // four rows, the first an issued one and the third unissued.
        assertEquals("3", text(ledger, R.id.tv_total_count));
        assertEquals("13,740.50 元", text(ledger, R.id.tv_total_money));
        View list = records(ledger);
        assertEquals(4, count(list));
        assertEquals("远航贸易有限公司", text(row(list, 0), R.id.name));
        assertEquals("停车费: ¥360.00", text(row(list, 0), R.id.status));
        assertEquals("已开票", text(row(list, 0), R.id.type));
        assertEquals("未出票", text(row(list, 2), R.id.type));

        tap(ledger.findViewById(R.id.iv_more));
        View modules = filter.findViewById(R.id.swipe_target);
        // Row 2 of the filter's module list is the parking fee module; choosing it narrows the
        // ledger to the single 360.00 record seen in row 0 above.
        assertEquals("停车费", text(row(modules, 2), R.id.text));
        tap(row(modules, 2));
        tap(filter.findViewById(R.id.tv_confirm));
        assertEquals("1", text(ledger, R.id.tv_total_count));
        assertEquals("360.00 元", text(ledger, R.id.tv_total_money));
        assertEquals(1, count(records(ledger)));

        // The first module row is chosen instead, and the title search then narrows the list to
        // two rows.
        tap(row(modules, 0));
        tap(filter.findViewById(R.id.tv_confirm));
        type(shownPage(ledger), R.id.service_comment, "星辰");
        assertEquals(2, count(records(ledger)));
        // The tabs pass through 已开票 before 未出票; of the two rows found, one is unissued and belongs
        // to 陈晨.
        tab(ledger, R.id.tabs, "已开票");
        tab(ledger, R.id.tabs, "未出票");
        View unissued = records(ledger);
        assertEquals(1, count(unissued));
        assertEquals("陈晨", text(row(unissued, 0), R.id.name));
    }

    @Test
    public void j81_anEndMonthBeforeTheStartIsRefused() {
        InvoiceTitleActivity ledger = open("发票管理", InvoiceTitleActivity.class);
        tap(ledger.findViewById(R.id.iv_more));
        Dialog filter = dialog();
        month(filter, R.id.start_time, 2024, 5);
        month(filter, R.id.end_time, 2024, 3);
        tap(filter.findViewById(R.id.tv_confirm));
        // Start May 2024 and end March 2024: confirm is refused with a toast, the dialog stays
        // open and the total keeps its unfiltered zero.
        assertEquals("结束日期不能小于开始日期", toastText());
        assertTrue(filter.isShowing());
        assertEquals("0", text(ledger, R.id.tv_total_count));
    }

    @Test
    public void j82_openAnInvoiceAndItsPdf() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        InvoiceTitleActivity ledger = ledgerSince2024();
        // Row 0 is the issued 360.00 parking record; its detail screen shows the title, type,
        // amount, time and the other values listed below.
        tap(row(records(ledger), 0));
        InvoiceTitleDetailActivity detail = go(InvoiceTitleDetailActivity.class);
        assertEquals("发票详情", text(detail, R.id.title));
        assertTrue(texts(detail).containsAll(Arrays.asList("远航贸易有限公司", "企业", "¥360.00", "2024-05-12 14:00:00",
                "星河物业服务有限公司", "033002300111", "00012346", "停车服务费")));

        tap(detail.findViewById(R.id.rl_next));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The app starts a chooser, so the viewing intent is read from its EXTRA_INTENT extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is also written to storage: exactly one file whose name starts with solnevex,
        // whose ASCII text begins with the PDF header and holds the same invoice number 00012346
        // shown on the detail screen.
        File[] files = SDCardUtils.PROPERTY_FILE.listFiles((dir, name) -> name.startsWith("solnevex"));
        assertNotNull(files);
        assertEquals(1, files.length);
        String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("Invoice number: 00012346"));
    }

    @Test
    public void j82_onlyPdfInvoicesOpenAndUnissuedOnesHaveNoDetail() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        InvoiceTitleActivity ledger = ledgerSince2024();
        // The returned list is discarded, so the check after the tap on row 2 looks only at what
        // that tap started.
        opened();
        // Row 2 is the unissued record; tapping it starts nothing.
        tap(row(records(ledger), 2));
        assertEquals(Collections.emptyList(), opened());

        tap(row(records(ledger), 3));
        InvoiceTitleDetailActivity detail = go(InvoiceTitleDetailActivity.class);
        assertTrue(texts(detail).contains("00011890"));
        // Row 3's invoice 00011890 has a detail screen, but its open button answers with the
        // PDF-only toast and starts nothing.
        tap(detail.findViewById(R.id.rl_next));
        assertEquals("仅支持pdf", toastText());
        assertEquals(Collections.emptyList(), opened());
    }
}
