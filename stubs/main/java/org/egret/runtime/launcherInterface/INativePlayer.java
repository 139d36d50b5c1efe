// Stand-in for the Egret runtime's launcher interface (not served by any registry): only what
// this project calls.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
