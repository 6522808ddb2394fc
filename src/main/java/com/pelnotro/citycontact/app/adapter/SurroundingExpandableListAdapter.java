package com.pelnotro.citycontact.app.adapter;

/**
 * Declared as a field type of the dealer list screen, which never creates or uses it.
 */
public class SurroundingExpandableListAdapter {
}
