/*
 * Wraps a single policy project identifier, mainID, with Lombok-generated accessors.
 */
package com.solnevex.funciton.bean.policy;

import java.io.Serializable;

import lombok.Data;

/**
 * 政策项目
 */
@Data
public class PolicyItem implements Serializable {

    private String mainID;
}
