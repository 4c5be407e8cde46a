/*
 * Serializable data holder for one patrol record, with its date, user, times, duration, status and
 * abort reason, and a nested PatrolTask; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.solnevex.funciton.bean;

import com.solnevex.library.bean.KeyValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PatrolTaskRecord implements Serializable {

    private String record_id;
    private String park_id;
    private String patrol_date;
    private String line_id;
    private String line_name;
    private String task_id;
    private String user_id;
    private String user_name;
    private String start_time;
    private String end_time;
    private double patrol_duration;
    private int status;
    private String abort_reason;
    private PatrolTask task;
    private List<PatrolTaskLocation> maps;
    /**
     * Same PatrolTaskLocation type as maps, but kept in its own list.
     */
    private List<PatrolTaskLocation> details;
    private List<KeyValue> ranges;
    private String time_ranges;
    private int line_type;
}
