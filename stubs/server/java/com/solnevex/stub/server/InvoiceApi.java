// Backend replacement for tests and the start example: the invoice ledger (J81, J82) - the enums of
// the ultralight service, the park's invoice records with their totals, and the file of an issued
// invoice (a PDF made from its record; an OFD invoice has no file here). Registered from ParkingApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class InvoiceApi implements Api {

    /** Invoice status: 1 已开票 (issued, has a PDF), 2 未出票. */
    static final int ISSUED = 1;
    static final String PDF_PATH = "/solnevex-ultralight/files/invoice";

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-ultralight/api/enum/getEnum", InvoiceApi::enums);
        s.post("/solnevex-ultralight/api/UserOrderInvoice/getInvoiceRecordTotal", InvoiceApi::total);
        s.post("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordPage", InvoiceApi::page);
        s.post("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordModel", InvoiceApi::model);
        // The app downloads the file with a plain GET (no token), as from a file server.
        s.publicGet(PDF_PATH + "/*", InvoiceApi::pdf);
    }

    /** ULTRALIGHT_GETENUM {type}: the values of an enum (EnumBean {id, text}) in their order. */
    private static Object enums(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : r.store().where("ultralightEnums", "type", r.require("type"))) {
            JSONObject o = new JSONObject(true);
            o.put("id", e.getString("id"));
            o.put("text", e.getString("text"));
            out.add(o);
        }
        return out;
    }

    /** The park's invoice records within the filters of the call, newest first. */
    private static List<JSONObject> records(Request r) {
        String from = r.param("ge_createTime");
        String to = r.param("le_createTime");
        String status = r.param("eq_status");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : Store.sortDesc(r.store().where("invoiceRecords", "parkId", r.parkId()), "createTime")) {
            String day = day(v.getString("createTime"));
            if ((ParkingApi.isEmpty(from) || day.compareTo(day(from)) >= 0)
                    && (ParkingApi.isEmpty(to) || day.compareTo(day(to)) <= 0)
                    && Store.eq(v, "payModuleCode", r.param("eq_payModuleCode"))
                    && Store.eq(v, "status", status)
                    && Store.like(v, r.param("like_invoiceTitle"), "invoiceTitle")) {
                out.add(v);
            }
        }
        return out;
    }

    /** The yyyy-MM-dd part of a date or time. */
    private static String day(String time) {
        String t = time.trim();
        return t.length() > 10 ? t.substring(0, 10) : t;
    }

    /**
     * GETINVOICERECORDTOTAL (G+pid) {ge_createTime, le_createTime, eq_payModuleCode, eq_status}:
     * {totalCount, totalMoney (cents)} of the records within the filters.
     */
    private static Object total(Request r) {
        BigDecimal money = BigDecimal.ZERO;
        List<JSONObject> list = records(r);
        for (JSONObject v : list) {
            money = money.add(v.getBigDecimal("totalAmount"));
        }
        JSONObject o = new JSONObject(true);
        o.put("totalCount", list.size());
        o.put("totalMoney", money);
        return o;
    }

    /**
     * GETUSERINVOICERECORDPAGE (G+pid) {ge_createTime, le_createTime, eq_payModuleCode, eq_status,
     * like_invoiceTitle, pageNo, pageSize}: a page of InvoiceBillingDetail.
     */
    private static Object page(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : records(r)) {
            out.add(view(r, v));
        }
        return AssetsApi.page(r).rows(out);
    }

    /** GETUSERINVOICERECORDMODEL {id}: one record; an issued invoice has the URL of its PDF. */
    private static Object model(Request r) {
        return view(r, r.store().require("invoiceRecords", "id", r.require("id"), "发票记录不存在"));
    }

    private static JSONObject view(Request r, JSONObject v) {
        JSONObject o = Store.without(v);
        JSONObject module = null;
        for (JSONObject e : r.store().where("ultralightEnums", "type", "PayModule")) {
            if (e.getString("id").equals(v.getString("payModuleCode"))) {
                module = e;
            }
        }
        o.put("payModuleName", module == null ? "" : module.getString("text"));
        o.put("pdfUrl", v.getIntValue("status") == ISSUED ? r.baseUrl() + PDF_PATH + "/" + v.getString("id") + "." + fileType(v) : "");
        return o;
    }

    /** The format of the electronic invoice: pdf, or ofd where the tax office issued that. */
    static String fileType(JSONObject v) {
        return ParkingApi.isEmpty(v.getString("fileType")) ? "pdf" : v.getString("fileType");
    }

    /** GET <PDF_PATH>/<id>.pdf: the electronic invoice of an issued record as a one-page PDF. */
    private static Object pdf(Request r) {
        String rest = r.rest() == null ? "" : r.rest();
        String id = rest.endsWith(".pdf") ? rest.substring(0, rest.length() - 4) : rest;
        JSONObject v = r.store().find("invoiceRecords", "id", id);
        if (v == null || v.getIntValue("status") != ISSUED || !"pdf".equals(fileType(v))) {
            throw new ApiError(404, 404, "发票文件不存在");
        }
        String amount = v.getBigDecimal("totalAmount").movePointLeft(2).setScale(2).toPlainString();
        return Reply.raw("application/pdf", pdfOf(new String[]{
                "Electronic invoice",
                "Invoice code: " + v.getString("invoiceCode"),
                "Invoice number: " + v.getString("invoiceNumber"),
                "Date: " + v.getString("createTime"),
                "Amount: CNY " + amount}));
    }

    /** A one-page PDF 1.4 with the lines in Helvetica (plain ASCII text). */
    static byte[] pdfOf(String[] lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 20 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
