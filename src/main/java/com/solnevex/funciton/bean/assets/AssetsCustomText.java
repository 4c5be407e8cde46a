/*
 * Pairs a title with a value, and Lombok @Data generates their accessors.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

@Data
public class AssetsCustomText implements Serializable{
    String title;
    String value;
}
