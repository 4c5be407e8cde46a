/*
 * Holds one room-ownership record tied to a park and an owner, with certificate, lease, join and
 * status details. Lombok builds all accessors, equals, hashCode and toString from the fields, so
 * the class has no hand-written logic.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Getter and setter names follow the field names as they stand, such as getRoom_id and
 * setOwner_code, and the boolean flag gets isFlag. equals and hashCode compare every field.
 */
@Data
@ToString
@EqualsAndHashCode
public class MyProperty implements Serializable {

    private String related_id;
    private int ralated_type;
    private int owner_type;
    private String park_id;
    private String room_id;
    private String owner_id;
    private String owner_code;
    private String owner_name;
    private String cert_type;
    private String cert_no;
    private String room_name;
    private String is_charge;
    /**
     * Dates and times are kept as plain strings, so no parsing or format check happens here.
     */
    private String leasing_end_data;
    private String leasing_start_data;
    private String join_date;
    private int status ;
    private String room_All_name;
    private boolean flag;
    private String room_join_date;
    private String transfer_time;
    private String full_room_name;
    private String owner_desc;
    private String status_desc;
    private String built_area;
    private int is_rented;

}
