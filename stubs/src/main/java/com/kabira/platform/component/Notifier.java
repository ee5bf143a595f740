// Stand-in for the platform's component notifier, whose hooks the host calls.
package com.kabira.platform.component;

public abstract class Notifier {
    protected void postConfigurationInitialize() {
    }

    protected void postConfigurationTerminate() {
    }
}
