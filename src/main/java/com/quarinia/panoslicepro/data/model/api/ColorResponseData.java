/*
 * Holds a flat list of colours and a list of palettes, each palette being its own list of colours;
 * both stay null until their setters run.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * Single colours and palettes (lists of colours), as "#RRGGBB" strings.
 */
public class ColorResponseData {

    private List<String> colors;
    private List<List<String>> palettes;

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public List<List<String>> getPalettes() {
        return palettes;
    }

    public void setPalettes(List<List<String>> palettes) {
        this.palettes = palettes;
    }
}
