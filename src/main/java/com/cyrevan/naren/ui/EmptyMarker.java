/*
 * Empty package-private class with no fields or methods.
 */
package com.cyrevan.naren.ui;

class EmptyMarker {

}
