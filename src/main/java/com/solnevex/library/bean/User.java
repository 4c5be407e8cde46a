/*
 * Carries one user's account, profile and organisational data as a mutable bean, with Lombok
 * building accessors, equals, hashCode and toString from the fields. Two sets of identity fields
 * live side by side, camelCase ones and underscore ones, and nothing links them. Nested owner
 * objects and a role list hang off the user by reference.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates getters, equals, hashCode and toString for every field (toString leaves out
 * user_pwd), and setters only where no method of the same name is written below.
 */
@Data
public class User implements Serializable {

    /**
     * userId, userName and userAccount are separate from user_id, user_name and user_account. A
     * setter writes only its own field, so a caller that fills one form leaves the matching field
     * of the other form null.
     */
    private String userId;
    private String userName;

    private String userAccount;
    /*后台*/
    private String user_id;
    private String user_account;
    /**
     * Only toString leaves this out; equals, hashCode and Java serialization still include the
     * password field.
     */
    @ToString.Exclude
    private String user_pwd;
    private String user_name;
    private String org_id;
    private String user_email;
    private String user_telephone;
    private String user_desc;
    private String user_createbyid;
    /**
     * These int fields start at 0 when never set, so a stored 0 cannot be told apart from a value
     * nobody assigned.
     */
    private int account_status;
    private int sex;
    private String birthday;
    private String Hobby;
    private String Native;
    private String position;
    private int is_play_golf;
    private String social_relations;
    private String create_time;
    private String position_id;
    private int isadmin;
    private String user_img;

    private OwnerPark owner_park;

    private OwnerPosition owner_position;

    private OwnerOrg owner_org;

    /**
     * The setter keeps the caller's own list, so later changes to that list show through this
     * object; the field is null until set.
     */
    private List<OwnerRoles> owner_roles;

    private OwnerManager owner_manager;

    private String job_number;

    private String DateTimeNow;

    // 是否开启指纹认证
    private boolean isOpenFingerAuth = false;

    //是否绑定了微信
    private boolean wx_bound;

    /**
     * Each hand-written setter has the name Lombok would generate, so Lombok skips generating its
     * own. All of them assign the argument directly, with no check or conversion.
     */
    public void setAccount_status(int account_status) {
        this.account_status = account_status;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDateTimeNow(String dateTimeNow) {
        DateTimeNow = dateTimeNow;
    }

    public void setHobby(String hobby) {
        Hobby = hobby;
    }

    public void setIs_play_golf(int is_play_golf) {
        this.is_play_golf = is_play_golf;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    public void setNative(String aNative) {
        Native = aNative;
    }

    /**
     * For a boolean field whose name starts with "is", Lombok drops the prefix. The generated
     * getter is therefore isOpenFingerAuth(), and this setter pairs with it as the bean property
     * openFingerAuth.
     */
    public void setOpenFingerAuth(boolean openFingerAuth) {
        isOpenFingerAuth = openFingerAuth;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setOwner_manager(OwnerManager owner_manager) {
        this.owner_manager = owner_manager;
    }

    public void setOwner_org(OwnerOrg owner_org) {
        this.owner_org = owner_org;
    }

    public void setOwner_park(OwnerPark owner_park) {
        this.owner_park = owner_park;
    }

    public void setOwner_position(OwnerPosition owner_position) {
        this.owner_position = owner_position;
    }

    public void setOwner_roles(List<OwnerRoles> owner_roles) {
        this.owner_roles = owner_roles;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSocial_relations(String social_relations) {
        this.social_relations = social_relations;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public void setUser_createbyid(String user_createbyid) {
        this.user_createbyid = user_createbyid;
    }

    /**
     * This is the only getter written by hand. Its name matches what Lombok would produce for the
     * capitalised field Native, so no second getter appears.
     */
    public String getNative() {
        return Native;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public void setUser_telephone(String user_telephone) {
        this.user_telephone = user_telephone;
    }

    /**
     * Lombok's getter for this boolean is isWx_bound(), and the field starts as false until this
     * setter runs.
     */
    public void setWx_bound(boolean wx_bound) {
        this.wx_bound = wx_bound;
    }
}
