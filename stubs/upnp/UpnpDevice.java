// Stand-in for the UPnP stack's device (see README).
package upnp;

import types.DeviceType;

/**
 * A device of one type, with the details it announces and a string that tells it apart.
 */
public class UpnpDevice {
    private final DeviceType type;
    private final Details details;
    private final String displayString;

    public UpnpDevice(DeviceType type, String friendlyName, String displayString) {
        this.type = type;
        this.details = new Details(friendlyName);
        this.displayString = displayString;
    }

    /**
     * The devices of that type among this one, or null when there are none.
     */
    public UpnpDevice[] findDevices(DeviceType type) {
        return this.type.equals(type) ? new UpnpDevice[]{this} : null;
    }

    public Details getDetails() {
        return details;
    }

    public String getDisplayString() {
        return displayString;
    }

    public static class Details {
        private final String friendlyName;

        Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        /**
         * Null when the device announces none.
         */
        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
