/*
 * Declares an empty final class with no fields or methods.
 */
package com.belnevan.android.commons;

public final class CommonsResources {
}
