package com.cyrevan.naren.view.sociality;

/**
 * Declares no fields or methods.
 */
class EmptyPlaceholder {
}
