/*
 * An empty public class with no fields or methods declared.
 */
package com.cyrevan.naren.config;

public class Placeholder {
}
