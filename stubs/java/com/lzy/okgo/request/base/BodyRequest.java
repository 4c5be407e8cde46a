/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): requests with a body. upJson/upBytes set
 * the body; otherwise the parameters are sent as a form, multipart when files were added.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Unlike OkGo 3.x, there is no isMultipart, upString, upFile or upRequestBody here; a body is
 * multipart only when files were added.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final long serialVersionUID = 1L;

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();
    protected transient MediaType mediaType;
    protected String content;
    protected byte[] bs;

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParamsMap.put(key, files);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            List<File> existing = fileParamsMap.get(key);
            if (existing == null) {
                existing = new ArrayList<>();
                fileParamsMap.put(key, existing);
            }
            existing.addAll(files);
        }
        return (R) this;
    }

    /** The body is this JSON text (application/json;charset=utf-8); parameters are not sent. */
    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return (R) this;
    }

    /** The body is these bytes (application/octet-stream); parameters are not sent. */
    @SuppressWarnings("unchecked")
    public R upBytes(byte[] bs) {
        this.bs = bs;
        this.mediaType = MEDIA_TYPE_STREAM;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        if (bs != null) {
            return RequestBody.create(mediaType, bs);
        }
        if (fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                RequestBody fileBody = RequestBody.create(guessMimeType(file.getName()), file);
                multipart.addFormDataPart(entry.getKey(), file.getName(), fileBody);
            }
        }
        return multipart.build();
    }

    private static MediaType guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileName.replace("#", ""));
        MediaType parsed = type == null ? null : MediaType.parse(type);
        return parsed == null ? MEDIA_TYPE_STREAM : parsed;
    }
}
