/*
 * One door-opening event: the project, the door and the time it opened, with Lombok-generated
 * accessors.
 */
package com.solnevex.funciton.bean.visitor;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 门禁开门记录
 */
@Data
public class DoorState implements Serializable {

    private String projectName;
    private String doorName;
    private Date openDoorTime;//开门时间
}
