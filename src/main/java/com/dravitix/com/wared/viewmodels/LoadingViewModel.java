/*
 * Declares an empty view model with no fields or methods.
 */
package com.dravitix.com.wared.viewmodels;

public class LoadingViewModel  {
}
