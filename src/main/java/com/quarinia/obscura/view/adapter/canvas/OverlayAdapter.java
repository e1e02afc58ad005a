package com.quarinia.obscura.view.adapter.canvas;

/**
 * The list of overlay shapes. ImageOverlayFragment only declares a field of this type and never
 * creates one (its shape picker is a fixed layout), so the class has no members.
 */
public class OverlayAdapter {
}
