/*
 * Package-private class that declares no members or behaviour.
 */
package com.cyrevan.naren.http;

class StatusSwitchMap {
}
