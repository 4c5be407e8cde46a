/*
 * Serializable holder for one record's text content, attachment URLs, counts, status, timestamps
 * and creating user's details, each exposed by a plain getter and setter pair with no other logic.
 * No equals, hashCode or toString is defined, so two instances compare by identity.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

public class PartyAuthBean implements Serializable {

  private String id;

  private String park_id;

  private String party_type_id;

  private String to_party_type_name;

  /**
   * Primitive int, so an unset status reads 0 rather than null.
   */
  private int to_party_status;

  private String content;

  /**
   * Held as one string; nothing here splits it into separate URLs.
   */
  private String attachment_urls;

  /**
   * Counters are primitive and start at 0; setters accept any int, negatives included, without
   * checks.
   */
  private int assent_count;

  private int comment_count;

  /**
   * Timestamps stay as raw strings; no parsing or format check happens here.
   */
  private String created_time;

  private String created_user_id;

  private String updated_time;

  private String nickname;

  /**
   * The field starts with an uppercase letter, but getPhoto and setPhoto expose it under the
   * JavaBeans property name photo.
   */
  private String Photo;

  private String user_telephone;

  private int is_top;

  /**
   * The snake_case name yields the bean property is_top; as an int it reads 0 until set.
   */
  public int getIs_top() {
    return is_top;
  }

  public void setIs_top(int is_top) {
    this.is_top = is_top;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPark_id() {
    return park_id;
  }

  public void setPark_id(String park_id) {
    this.park_id = park_id;
  }

  public String getParty_type_id() {
    return party_type_id;
  }

  public void setParty_type_id(String party_type_id) {
    this.party_type_id = party_type_id;
  }

  public void setTo_party_type_name(String to_party_type_name) {
    this.to_party_type_name = to_party_type_name;
  }

  public String getTo_party_type_name() {
    return to_party_type_name;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public void setAttachment_urls(String attachment_urls) {
    this.attachment_urls = attachment_urls;
  }

  public String getAttachment_urls() {
    return attachment_urls;
  }

  public void setAssent_count(int assent_count) {
    this.assent_count = assent_count;
  }

  public int getAssent_count() {
    return assent_count;
  }

  public void setComment_count(int comment_count) {
    this.comment_count = comment_count;
  }

  public int getComment_count() {
    return comment_count;
  }

  public void setTo_party_status(int to_party_status) {
    this.to_party_status = to_party_status;
  }

  public int getTo_party_status() {
    return to_party_status;
  }

  public String getCreated_user_id() {
    return created_user_id;
  }

  public void setCreated_user_id(String created_user_id) {
    this.created_user_id = created_user_id;
  }

  public void setCreated_time(String created_time) {
    this.created_time = created_time;
  }

  public String getCreated_time() {
    return created_time;
  }

  public void setUpdated_time(String updated_time) {
    this.updated_time = updated_time;
  }

  public String getUpdated_time() {
    return updated_time;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getNickname() {
    return nickname;
  }

  public void setPhoto(String Photo) {
    this.Photo = Photo;
  }

  public String getPhoto() {
    return Photo;
  }

  public void setUser_telephone(String user_telephone) {
    this.user_telephone = user_telephone;
  }

  public String getUser_telephone() {
    return user_telephone;
  }

}
