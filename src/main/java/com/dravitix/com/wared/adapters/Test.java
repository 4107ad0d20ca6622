/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravitix.com.wared.adapters;

public class Test {

}
