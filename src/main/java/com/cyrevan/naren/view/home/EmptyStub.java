/*
 * Package-private class with an empty constructor and nothing else, no state or behavior.
 */
package com.cyrevan.naren.view.home;

class EmptyStub {
    EmptyStub() {
    }
}
