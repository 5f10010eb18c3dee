/*
 * Empty public class with no members, fields or state.
 */
package com.priritia;

public class DataBindingTriggerClass {
}
