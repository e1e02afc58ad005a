/*
 * Pairs an angle with a size in package-private fields and has no methods.
 */
package com.quarinia.obscura.model;

public class OverlayParamsModel {
    float angle;
    int size;
}
