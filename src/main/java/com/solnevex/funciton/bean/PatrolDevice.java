/*
 * Serializable holder of one device's values; Lombok's @Data generates accessors such as
 * getDevice_id, plus equals, hashCode and toString.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class PatrolDevice implements Serializable {
    private String device_id;
    private String location_id;
    private String location_name;
    private String device_name;
    private String device_sn;
    private String device_power;
    private int device_battery;
    private int device_type;
    private String park_id;
}
