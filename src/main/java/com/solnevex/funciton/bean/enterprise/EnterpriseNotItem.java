/*
 * Serializable Lombok @Data bean holding a company's id, name, address, contact details and
 * completeness, all as strings.
 */
package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

@Data
public class EnterpriseNotItem implements Serializable {
    private String chargeMan;

    private String companyAddress;

    private String companyId;

    private String companyName;

    private String contactPhone;

    private String completeness;
}
