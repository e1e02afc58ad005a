package com.quarinia.obscura.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The corner coordinates the overlay shapes are drawn from.
 */
public class ObscuraGeometryTest {

    private final GeometricUtils mUtils = new GeometricUtils();

    @Test
    public void trianglesOfEachTypeStandOnTheBottomEdgeOfTheirBox() {
        // type 2: right angle at the bottom left; type 1: at the bottom right; type 3: apex centred.
        assertArrayEquals(new float[]{0, 100, 0}, mUtils.returnXCordinatesForTriangleWith(100, 2), 0.01f);
        assertArrayEquals(new float[]{100, 100, 0}, mUtils.returnYCordinatesForTriangleWith(100, 2), 0.01f);
        assertArrayEquals(new float[]{0, 100, 100}, mUtils.returnXCordinatesForTriangleWith(100, 1), 0.01f);
        assertArrayEquals(new float[]{0, 100, 50}, mUtils.returnXCordinatesForTriangleWith(100, 3), 0.01f);
        // type 0 is equilateral: its apex is sqrt(3)/2 of the side above the base.
        assertEquals(100 - 86.6f, mUtils.returnYCordinatesForTriangleWith(100, 0)[2], 0.1f);
        // The border's corners lie half a border width inside the box.
        assertArrayEquals(new float[]{5, 95, 5}, mUtils.returnStrokeXCordinatesForTriangleWith(100, 2), 0.01f);
        assertArrayEquals(new float[]{95, 95, 5}, mUtils.returnStrokeYCordinatesForTriangleWith(100, 2), 0.01f);
    }

    @Test
    public void triangleFromItsTwoBaseAngles() {
        // 60/60 on a base of 100 is equilateral: apex over the middle, 86.6 high.
        assertEquals(50f, mUtils.returnXCordinatesForTriangleWith(60, 60, 100)[2], 0.01f);
        assertEquals(86.6f, mUtils.returnYCordinatesForTriangleWith(60, 60, 100)[0], 0.1f);
        // A right angle on the left with 45 degrees on the right: apex above the left corner.
        assertEquals(0f, mUtils.returnXCordinatesForTriangleWith(90, 45, 100)[2], 0.01f);
        assertEquals(100f, mUtils.returnYCordinatesForTriangleWith(90, 45, 100)[0], 0.01f);
    }

    @Test
    public void polygonAndRhombusCornersTouchTheirBox() {
        assertArrayEquals(new float[]{50, 100, 50, 0}, mUtils.returnXCordinatesForRegularPolygon(4, 100), 0.01f);
        assertArrayEquals(new float[]{0, 50, 100, 50}, mUtils.returnYCordinatesForRegularPolygon(4, 100), 0.01f);
        assertArrayEquals(new float[]{50, 100, 50, 0}, mUtils.returnXCordinatesForRhombus(100), 0.01f);
        assertArrayEquals(new float[]{0, 50, 100, 50}, mUtils.returnYCordinatesForRhombus(100), 0.01f);
    }
}
