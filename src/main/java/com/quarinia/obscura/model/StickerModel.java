package com.quarinia.obscura.model;

import java.io.Serializable;

/**
 * Sticker state of a canvas item; PanoCanvasModel parcels it with writeValue.
 */
public class StickerModel implements Serializable {
}
