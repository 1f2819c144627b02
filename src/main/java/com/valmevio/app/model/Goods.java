/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.valmevio.app.model;

public class Goods {
}
