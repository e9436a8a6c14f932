/*
 * Declares an empty class with no fields or methods.
 */
package com.solvifen.stscustomer.model;

public class ImageSliderModel {
}
