package com.quarinia.obscura.model;

import java.io.Serializable;

/**
 * One styled run of a text layer; TextViewData keeps a list of them and parcels it with writeList.
 */
public class IndividualTextItem implements Serializable {
}
