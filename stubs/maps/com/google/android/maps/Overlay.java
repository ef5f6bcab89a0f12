// Stand-in for the Google Maps add-on's Overlay: something a MapView holds.
package com.google.android.maps;

/**
 * Has none of the add-on's drawing or tap methods.
 */
public abstract class Overlay {
}
