/*
 * Company id, name and park id, each defaulting to "" rather than null.
 */
package com.solnevex.funciton.bean.companyquery;

import java.io.Serializable;

import lombok.Data;

@Data
public class ParkCompanySimpleResp implements Serializable {
    private String companyId = "";
    private String companyName = "";
    private String parkId = "";
}
