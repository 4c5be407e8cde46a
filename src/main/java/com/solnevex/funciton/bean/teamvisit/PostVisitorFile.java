/*
 * One file uploaded for a team visit: its name, url, upload time, kind and selection flag. The
 * fields are plain, with no checks.
 */
package com.solnevex.funciton.bean.teamvisit;

import java.io.Serializable;

/**
 * 团队来访上传的资料
 */
public class PostVisitorFile implements Serializable {

    private String name;
    private String url;
    private String time;//上传时间
    /**
     * An int with no initializer, so an unset file reads 0, which matches none of the listed
     * kinds.
     */
    private int type;//1 图片 2 视频 3 文件
    /**
     * This is a string, not a boolean, so callers compare it with "1".
     */
    private String isSelect;//"1" 为选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
