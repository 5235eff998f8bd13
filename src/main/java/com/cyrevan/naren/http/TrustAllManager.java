/*
 * Supplies the X509 trust checks for a SecureSocketFactory. Server chains are validated by the
 * platform's default trust manager, looked up afresh on each check. checkClientTrusted performs no
 * check, and getAcceptedIssuers reports null.
 */
package com.cyrevan.naren.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {

    /**
     * Stored at construction but not read within this class.
     */
    final SecureSocketFactory owner;

    TrustAllManager(SecureSocketFactory owner) {
        this.owner = owner;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        // validate the server chain against the platform's trusted CAs
        systemTrustManager().checkServerTrusted(arg0, arg1);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    /**
     * Initializing the factory with a null KeyStore loads the platform's default CA set, and the
     * first X509TrustManager it offers is returned. A setup failure, or finding none, surfaces as
     * CertificateException, so the server check rejects the chain instead of passing it.
     */
    private static X509TrustManager systemTrustManager()
            throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }

}
