/*
 * Supplies the schema used to parse client API listener configuration; each call returns a new set
 * holding this single classpath-relative resource path.
 */
package com.tibco.ep.ldm.configuration.ldmclientapilistener;

import com.tibco.ep.dtm.configuration.hocon.schema.SchemaInfoProvider;

import java.util.HashSet;
import java.util.Set;

public class LDMClientAPIListenerSchemaInfoProvider implements SchemaInfoProvider
{
    @Override
    public Set<String> getSchemaResourcePaths()
    {
        Set<String> paths = new HashSet<>();
        paths.add("com/tibco/ep/ldm/configuration/ldmclientapilistener/ClientAPIListener.schema");
        return paths;
    }
}
