/*
 * An empty class in the views package, with no fields or methods.
 */
package ru.obneto.views;

public class CardView {
}
