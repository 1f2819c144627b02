/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.valmevio.app;

public class DataBindingInfo {
}
