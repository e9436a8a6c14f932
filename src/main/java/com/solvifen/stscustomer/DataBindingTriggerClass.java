/*
 * Declares an empty public class, with unused-code warnings suppressed.
 */
package com.solvifen.stscustomer;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
