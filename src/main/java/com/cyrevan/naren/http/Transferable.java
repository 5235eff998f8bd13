/*
 * Marker type that adds nothing to Serializable; implementers only declare serializability.
 */
package com.cyrevan.naren.http;

import java.io.Serializable;

public interface Transferable extends Serializable {

}
