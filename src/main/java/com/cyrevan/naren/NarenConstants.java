/*
 * An empty, non-extendable class that currently declares no members at all.
 */
package com.cyrevan.naren;

public final class NarenConstants {
}
