package com.quarinia.obscura.utils;

import com.quarinia.obscura.utils.canvas.OverlayMakerUtils;

/**
 * Vertex coordinates of the overlay shapes, in pixels inside a square box of the given size, with
 * y growing downwards. X and Y come as two arrays, index for index.
 *
 * Triangle types: 0 equilateral (isometric), 1 right angle at the bottom right, 2 right angle at
 * the bottom left, 3 isosceles. All stand on the bottom edge.
 */
public class GeometricUtils {

    public float[] returnXCordinatesForTriangleWith(int size, int type) {
        return triangle(size, type, 0)[0];
    }

    public float[] returnYCordinatesForTriangleWith(int size, int type) {
        return triangle(size, type, 0)[1];
    }

    /**
     * The same triangle moved inwards by half the border width, so the whole border is drawn
     * inside the box and traces the fill.
     */
    public float[] returnStrokeXCordinatesForTriangleWith(int size, int type) {
        return triangle(size, type, OverlayMakerUtils.STROKE_WIDTH / 2f)[0];
    }

    public float[] returnStrokeYCordinatesForTriangleWith(int size, int type) {
        return triangle(size, type, OverlayMakerUtils.STROKE_WIDTH / 2f)[1];
    }

    /**
     * A triangle on a base of the given width whose base angles are leftAngle and rightAngle
     * degrees; its apex is at the top.
     */
    public float[] returnXCordinatesForTriangleWith(int leftAngle, int rightAngle, int width) {
        double l = Math.toRadians(leftAngle);
        double r = Math.toRadians(rightAngle);
        float apexX = (float) (width * Math.cos(l) * Math.sin(r) / Math.sin(l + r));
        return new float[]{0, width, apexX};
    }

    public float[] returnYCordinatesForTriangleWith(int leftAngle, int rightAngle, int width) {
        double l = Math.toRadians(leftAngle);
        double r = Math.toRadians(rightAngle);
        float height = (float) (width * Math.sin(l) * Math.sin(r) / Math.sin(l + r));
        return new float[]{height, height, 0};
    }

    /**
     * The corners of a regular polygon inscribed in the box, the first one at the top centre.
     */
    public float[] returnXCordinatesForRegularPolygon(int sides, int size) {
        float[] x = new float[sides];
        for (int i = 0; i < sides; i++) {
            x[i] = (float) (size / 2f + size / 2f * Math.cos(polygonAngle(i, sides)));
        }
        return x;
    }

    public float[] returnYCordinatesForRegularPolygon(int sides, int size) {
        float[] y = new float[sides];
        for (int i = 0; i < sides; i++) {
            y[i] = (float) (size / 2f + size / 2f * Math.sin(polygonAngle(i, sides)));
        }
        return y;
    }

    /**
     * The rhombus touches the middle of each side of the box: top, right, bottom, left.
     */
    public float[] returnXCordinatesForRhombus(int size) {
        return new float[]{size / 2f, size, size / 2f, 0};
    }

    public float[] returnYCordinatesForRhombus(int size) {
        return new float[]{0, size / 2f, size, size / 2f};
    }

    private static double polygonAngle(int index, int sides) {
        return -Math.PI / 2 + 2 * Math.PI * index / sides;
    }

    /**
     * Corners bottom left, bottom right, apex, each moved inset pixels into the box.
     */
    private static float[][] triangle(int size, int type, float inset) {
        float low = inset;
        float high = size - inset;
        float bottom = size - inset;
        switch (type) {
            case 0: {
                float top = (float) (size - size * Math.sqrt(3) / 2) + inset;
                return new float[][]{{low, high, size / 2f}, {bottom, bottom, top}};
            }
            case 1:
                return new float[][]{{low, high, high}, {bottom, bottom, low}};
            case 2:
                return new float[][]{{low, high, low}, {bottom, bottom, low}};
            default:
                return new float[][]{{low, high, size / 2f}, {bottom, bottom, low}};
        }
    }
}
