/*
 * Serializable data holder for one patrol task, with Lombok generating getters, setters, equals,
 * hashCode and toString from the snake_case fields below.
 */
package com.solnevex.funciton.bean;

import com.solnevex.library.bean.KeyValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PatrolTask implements Serializable {

    private String task_id;
    private String line_id;
    private String line_name;
    private String task_name;
    private double time_period;
    private int status;
    private String park_id;
    private String created_uid;
    private String created_time;
    private String modify_uid;
    private String modify_time;
    private String record_id;
    /**
     * PatrolTaskRecord uses this same element type for its maps and details lists.
     */
    private List<PatrolTaskLocation> maps;
    private List<KeyValue> ranges;
    private int line_type;
}
