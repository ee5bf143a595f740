// Stand-in for the platform's configuration exception.
package com.kabira.platform.switchconfig;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
