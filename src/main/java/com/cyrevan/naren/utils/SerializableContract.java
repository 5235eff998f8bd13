package com.cyrevan.naren.utils;

import java.io.Serializable;

/**
 * Marks a type whose values travel in Intents and saved state; http/RequestType implements it.
 */
public interface SerializableContract extends Serializable {
}
