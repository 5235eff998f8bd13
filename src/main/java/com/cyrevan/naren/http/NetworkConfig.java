/*
 * Declares no fields or methods, so it carries no configuration values.
 */
package com.cyrevan.naren.http;

public class NetworkConfig {
}
