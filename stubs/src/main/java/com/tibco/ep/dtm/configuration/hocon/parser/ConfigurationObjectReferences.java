// Stand-in for the platform's registry entry: a named object and its referencers.
package com.tibco.ep.dtm.configuration.hocon.parser;

import com.kabira.platform.switchconfig.Version;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationObjectReferences {
    public final Object objectContents;
    public final Map<String, Version> referencers = new HashMap<>();

    public ConfigurationObjectReferences(Object objectContents) {
        this.objectContents = objectContents;
    }
}
