/*
 * Serializable image entry that pairs an int type and a URL with a second int type (stype), a
 * numeric code and a selection flag. The constants supply the values for type and stype. Each
 * constructor sets only some fields and leaves the rest at their declared defaults.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

public class PushImage implements Serializable {

    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_DEF_ADD = 2;
    public static final int TYPE_AILI = 1;
    private boolean isSelect = false;
    /**
     * Stays TYPE_AILI unless the (stype, type, url) constructor or the setter changes it.
     */
    private int stype = TYPE_AILI;
    /**
     * Stays -1 until the three-argument (type, url, code) constructor or the setter gives a code.
     */
    private int code = -1;

    public PushImage(int type) {
        this.type = type;
        // Only TYPE_DEF_ADD gets the placeholder url; any other type leaves url null.
        if (type == TYPE_DEF_ADD) {
            //添加默认图片
            this.url = "默认图片";
        }
    }

    public PushImage(int stype, int type, String url) {
        this.stype = stype;
        this.type = type;
        this.url = url;
    }

    public PushImage(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public PushImage(int type, String url, int code) {
        this.type = type;
        this.url = url;
        this.code = code;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int type;

    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    @Override
    public String toString() {
        // Leaves out stype and isSelect.
        return "PushImage{" +
            "code=" + code +
            ", type=" + type +
            ", url='" + url + '\'' +
            '}';
    }
}
