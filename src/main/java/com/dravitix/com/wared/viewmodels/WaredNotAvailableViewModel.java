/*
 * Declares an empty class with no state or behaviour of its own.
 */
package com.dravitix.com.wared.viewmodels;

public class WaredNotAvailableViewModel {
}
