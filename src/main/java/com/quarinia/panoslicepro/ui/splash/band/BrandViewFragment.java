package com.quarinia.panoslicepro.ui.splash.band;

import androidx.fragment.app.DialogFragment;

/**
 * The brand dialogue that dialogue_frgament_brand binds as brandDialogue. Nothing in the app opens
 * it.
 */
public class BrandViewFragment extends DialogFragment {
}
