/*
 * Holds one enclosure line item; num is a String, so quantities stay unchecked text.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

@Data
public class EnclosureInfo implements Serializable {
    private String name;
    private String specifications;
    private String num;
    private String remarks;
}
