package com.cyrevan.naren.http;

/**
 * The socket factory a TrustAllManager belongs to; the manager only keeps it as its owner.
 */
public class SecureSocketFactory {
}
