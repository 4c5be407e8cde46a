/*
 * Serializable id and text pair; Lombok adds accessors plus no-argument and all-argument
 * constructors.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class EnumBean implements Serializable {
    String id;
    String text;
}
