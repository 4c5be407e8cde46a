// Backend replacement for tests and the start example: paging of list answers by the app's page and
// size parameters.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Page {

    private static final String[] PAGE_KEYS = {"currentPage", "page", "pageIndex", "pageNum", "current", "CurrentPage"};
    private static final String[] SIZE_KEYS = {"pageSize", "page_size", "size", "rows", "limit", "PageSize"};

    /** 1-based page number and rows per page. */
    public final int page;
    public final int size;

    public Page(int page, int size) {
        this.page = Math.max(1, page);
        this.size = size <= 0 ? 20 : size;
    }

    /** Reads the page (currentPage, page, pageIndex, pageNum...) and size (pageSize, page_size, size...). */
    public static Page of(Request req) {
        return new Page(first(req, PAGE_KEYS, 1), first(req, SIZE_KEYS, 20));
    }

    private static int first(Request req, String[] keys, int def) {
        for (String k : keys) {
            int v = req.intParam(k, -1);
            if (v > 0) {
                return v;
            }
        }
        return def;
    }

    public int pageCount(int total) {
        return (total + size - 1) / size;
    }

    /** The rows of this page. */
    public <T> List<T> slice(List<T> all) {
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }

    /** The park host's page shape: {Items, PageSize, CurrentPage, PageCount, Total}. */
    public JSONObject items(List<?> all) {
        JSONObject o = new JSONObject(true);
        o.put("Items", slice(all));
        o.put("PageSize", size);
        o.put("CurrentPage", page);
        o.put("PageCount", pageCount(all.size()));
        o.put("Total", all.size());
        return o;
    }

    /** The gateway's page shape (library bean Result): {rows, page, pageSize, totalRows, totalPage}. */
    public JSONObject rows(List<?> all) {
        JSONObject o = new JSONObject(true);
        o.put("rows", slice(all));
        o.put("page", page);
        o.put("pageSize", size);
        o.put("totalRows", all.size());
        o.put("totalPage", pageCount(all.size()));
        return o;
    }
}
