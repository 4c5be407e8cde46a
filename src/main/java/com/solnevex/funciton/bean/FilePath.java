/*
 * Holds one passport file entry: a file name, an is_deleted int (0 in the sample, and also the
 * value when unset) and a pass_id string. The accessors store and return values unchanged.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 通行证路径
 */

public class FilePath implements Serializable {

    /**
     * file_path : passport_241622.jpg
     * is_deleted : 0
     */
    private String file_path;
    private int is_deleted;
    private String pass_id;

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getPass_id() {
        return pass_id;
    }

    public void setPass_id(String pass_id) {
        this.pass_id = pass_id;
    }
}
