// Stand-in for the Klevin ad SDK (see README).
package com.tencent.klevin.listener;

public interface InitializationListener {
}
