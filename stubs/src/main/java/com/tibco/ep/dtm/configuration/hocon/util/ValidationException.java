// Stand-in for the platform's validation exception.
package com.tibco.ep.dtm.configuration.hocon.util;

public class ValidationException extends Exception {
}
