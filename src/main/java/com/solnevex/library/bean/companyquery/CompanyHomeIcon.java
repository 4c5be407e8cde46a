/*
 * Mutable holder for one company home-page tile: an id, a title, two image resource ids, a count
 * and a boolean flag, all set through the constructor and changeable through setters. The constant
 * ids 0 to 14 name the tiles a caller can pass as id.
 */
package com.solnevex.library.bean.companyquery;

public class CompanyHomeIcon {
    /**
     * Nothing in this class checks that an instance's id is one of these values.
     */
    public static final int ID_ESSENTIAL_INFO = 0;
    public static final int ID_CONTACTS = 1;
    public static final int ID_PROPERTY = 2;
    public static final int ID_WORK_ORDER = 3;
    public static final int ID_CAR = 4;
    public static final int ID_BILL = 5;
    public static final int ID_STAFF = 6;
    public static final int ID_ENTERPRISE_VISIT = 7;
    public static final int ID_INTELLECTUAL = 8;
    public static final int ID_BUSINESS_INFO = 9;
    public static final int ID_DEVELOP_INFO = 10;
    public static final int ID_ECONOMIC_CENSUS = 11;
    public static final int ID_ENTERPRISE_INFO = 12;
    public static final int ID_COMPANY_SYSTEM = 13;
    public static final int ID_ENTERPRISE_RELOCATION = 14;


    /**
     * Has a setter as well as a getter, so a tile's id can change after it is built.
     */
    private int     id;
    private String  title;
    private int     imgResEd;
    private int     imgResUn;
    private int     num;
    private boolean flag;

    /**
     * This is the only constructor: it takes all six fields and stores them unchanged, so every
     * tile must be built with its full state.
     */
    public CompanyHomeIcon(int id, String title, int imgResEd, int imgResUn, int num, boolean flag) {
        this.id = id;
        this.title = title;
        this.imgResEd = imgResEd;
        this.imgResUn = imgResUn;
        this.num = num;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public int getImgResEd() {
        return imgResEd;
    }

    public void setImgResEd(int imgResEd) {
        this.imgResEd = imgResEd;
    }

    public int getImgResUn() {
        return imgResUn;
    }

    public void setImgResUn(int imgResUn) {
        this.imgResUn = imgResUn;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
