/*
 * Subclass of Bean that adds no members and inherits everything from Bean.
 */
package com.brinevan.bsul.bean;

public class BaseBean extends Bean {


}
