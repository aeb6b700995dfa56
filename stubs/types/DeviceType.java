// Stand-in for the UPnP stack's device type (see README).
package types;

/**
 * The kind of a UPnP device; two types are the same kind when they are equal.
 */
public interface DeviceType {
}
