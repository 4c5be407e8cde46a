/*
 * A plain string pair; Lombok @Data generates its accessors, equals and hashCode.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class KeyValue implements Serializable {
    private String key;
    private String value;
}
