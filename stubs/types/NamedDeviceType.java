// Stand-in for the UPnP stack's device type known by name (see README).
package types;

/**
 * A device type known by its name alone, such as "MediaRenderer".
 */
public class NamedDeviceType implements DeviceType {
    private final String name;

    public NamedDeviceType(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedDeviceType && name.equals(((NamedDeviceType) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
