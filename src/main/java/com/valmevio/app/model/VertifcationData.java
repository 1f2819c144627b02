/*
 * Declares an empty public class that holds no fields and no methods.
 */
package com.valmevio.app.model;

public class VertifcationData {
}
