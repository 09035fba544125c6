/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package renlevo.core;

public interface FenceStatusCallback {
}
