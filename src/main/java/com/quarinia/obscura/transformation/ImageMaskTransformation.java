/*
 * Declares a class with no members that does not implement Transformation.
 */
package com.quarinia.obscura.transformation;

public class ImageMaskTransformation  {
}
