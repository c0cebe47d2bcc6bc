/*
 * Lists four view states: loading, fetched, no data, network error.
 */
package com.zenvotor.mesaail.utiles;

public enum ViewResponseSate {
    loading, fetched, no_data, network_error
}
