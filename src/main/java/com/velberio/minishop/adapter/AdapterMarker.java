/*
 * Empty marker interface with no methods in this package.
 */
package com.velberio.minishop.adapter;

public interface AdapterMarker {
}
