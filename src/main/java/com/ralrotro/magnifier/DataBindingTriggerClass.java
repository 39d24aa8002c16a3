/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ralrotro.magnifier;

public class DataBindingTriggerClass {}
