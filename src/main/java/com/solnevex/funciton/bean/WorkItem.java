/*
 * Serializable row for one work order, holding ids, names, the creation time and two integer
 * codes. Plain getters and setters store and return each value unchanged, with no parsing or
 * checks.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 工单列表的一项
 */
public class WorkItem implements Serializable {

    /**
     * Field names are snake case, so a mapper that binds by field name expects keys spelled
     * exactly the same; the bean accessors become getInstance_id and so on.
     */
    private String instance_id;
    private String instance_code;//工单编号
    private String process_name;//流程名称
    private String node_name;//当前节点
    private String created_user_name;//申请人
    /**
     * Creation time stays the raw string as received; nothing here parses or checks its format.
     */
    private String created_time;
    /**
     * Priority and status are bare ints that read 0 until set, so 0 cannot be told apart from a
     * missing value.
     */
    private int priority;//优先级
    private int status;//工单状态

    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public String getInstance_code() {
        return instance_code;
    }

    public void setInstance_code(String instance_code) {
        this.instance_code = instance_code;
    }

    public String getProcess_name() {
        return process_name;
    }

    public void setProcess_name(String process_name) {
        this.process_name = process_name;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
