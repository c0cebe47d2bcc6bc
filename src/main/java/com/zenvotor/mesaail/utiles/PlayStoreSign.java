/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvotor.mesaail.utiles;

public class PlayStoreSign {
}
