// Stand-in for the platform's schema provider interface, found with ServiceLoader.
package com.tibco.ep.dtm.configuration.hocon.schema;

import java.util.Set;

public interface SchemaInfoProvider {
    Set<String> getSchemaResourcePaths();
}
