/*
 * Declares an empty order type with no fields or methods.
 */
package com.zenrilin.android.house.util.data;

public class OrderDTO {
}
