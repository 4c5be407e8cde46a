/*
 * Declares an empty serializable type with no fields or behavior.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

public class SubItems  implements Serializable{

}
