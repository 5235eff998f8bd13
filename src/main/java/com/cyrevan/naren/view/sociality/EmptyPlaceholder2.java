/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cyrevan.naren.view.sociality;

class EmptyPlaceholder2 {

}
