// Stand-in for com.steelkiwi.cropiwa.config.CropIwaOverlayConfig (CropIwa, not served): the overlay settings a shape reads.
package com.steelkiwi.cropiwa.config;

public class CropIwaOverlayConfig {
}
