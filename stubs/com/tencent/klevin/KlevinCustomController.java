// Stand-in for the Klevin ad SDK (see README): what the SDK may read of the device.
package com.tencent.klevin;

public abstract class KlevinCustomController {
}
