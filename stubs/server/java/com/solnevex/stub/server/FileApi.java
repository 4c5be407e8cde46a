// Backend replacement for tests and the start example: file upload (gateway FILE_API, answered as
// the app's UploadBean) and the download of uploaded files under /files/.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads are saved to the request's store and served back from it: upload saves each multipart
 * part that has a filename, or else the raw body as "upload.png", each with its size, MD5 and a
 * new id, and answers with three equal URLs; download takes the id from the path up to its first
 * slash.
 */
public class FileApi implements Api {

    @Override
    public void register(ParkServer s) {
        // UploadHelper posts without the request headers of NetHelper, so the upload is open.
        s.publicPost("/solnevex-system/api/file/upload", FileApi::upload);
        s.publicGet("/files/*", FileApi::download);
    }

    /** Multipart "file" part(s), or the raw body (UploadHelper.uploadBytes). One file: an UploadBean; more: a list. */
    private static Object upload(Request r) throws Exception {
        List<JSONObject> saved = new ArrayList<>();
        for (Part p : r.parts()) {
            if (p.filename != null) {
                saved.add(save(r, p.filename, p.contentType, p.bytes));
            }
        }
        if (saved.isEmpty() && r.parts().isEmpty() && r.bodyBytes().length > 0) {
            saved.add(save(r, "upload.png", r.header("Content-Type"), r.bodyBytes()));
        }
        if (saved.isEmpty()) {
            throw ApiError.fail("请选择要上传的文件");
        }
        if (saved.size() == 1) {
            return saved.get(0);
        }
        JSONArray all = new JSONArray();
        all.addAll(saved);
        return all;
    }

    private static JSONObject save(Request r, String name, String type, byte[] bytes) throws Exception {
        JSONObject file = new JSONObject(true);
        String id = r.store().nextId("files", "fileId");
        int dot = name.lastIndexOf('.');
        file.put("fileId", id);
        file.put("fileOriginName", name);
        file.put("fileStorageName", id + (dot >= 0 ? name.substring(dot) : ""));
        file.put("fileSuffix", dot >= 0 ? name.substring(dot + 1) : "");
        file.put("fileSize", bytes.length);
        file.put("fileMd5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))));
        file.put("contentType", type == null || type.isEmpty() ? "application/octet-stream" : type);
        file.put("user_id", r.userId());
        file.put("createTime", Store.now());
        file.put("bytes", bytes);
        r.store().add("files", "fileId", file);
        String url = r.baseUrl() + "/files/" + id + "/" + encode(name);
        JSONObject bean = Store.without(file, "bytes", "contentType", "user_id");
        bean.put("apiFileUrl", url);
        bean.put("fileUrl", url);
        bean.put("url", url);
        return bean;
    }

    /** GET /files/<fileId>/<name>: the stored bytes. */
    private static Object download(Request r) {
        String rest = r.rest() == null ? "" : r.rest();
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        JSONObject file = r.store().find("files", "fileId", id);
        if (file == null) {
            throw new ApiError(404, 404, "文件不存在");
        }
        return Reply.raw(file.getString("contentType"), (byte[]) file.get("bytes"));
    }

    private static String encode(String name) throws UnsupportedEncodingException {
        return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }
}
