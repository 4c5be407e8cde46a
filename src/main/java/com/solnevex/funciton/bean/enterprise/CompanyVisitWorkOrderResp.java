/*
 * Serializable holder for one follow-up work order tied to a company visit, carrying visit and
 * deadline dates, service, handler contact and status; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * The type Company visit work order resp.
 */
@Data
public class CompanyVisitWorkOrderResp implements Serializable {
    private String id;

    private String visitRecordId;

    private String companyId;

    private String companyName;

    private Date visitTime;

    private Date deadlineTime;

    private String serviceId;

    private String serviceName;

    private String handleUserId;

    private String handleUserName;

    private String handleUserTel;

    private String followUpMatter;

    /**
     * Boxed Integer, so it stays null until set and should be compared with equals rather than ==.
     */
    private Integer status;
}
