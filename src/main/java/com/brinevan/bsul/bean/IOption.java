/*
 * Abstract base whose subclasses must supply a name string through getName.
 */
package com.brinevan.bsul.bean;

public abstract class IOption {

    public abstract String getName();

}
