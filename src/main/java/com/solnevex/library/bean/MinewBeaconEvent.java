/*
 * Serializable holder of an int multimedia value, a message and a type.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

public class MinewBeaconEvent implements Serializable{
    private int multiMedia;
    private String message;
    private String type;
}
