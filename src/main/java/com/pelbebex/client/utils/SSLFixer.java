/*
 * fixer must run before SOCKET_FACTORY is read, since the field is null until then. Each call
 * builds a new TLS context and replaces the factory.
 */
package com.pelbebex.client.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * A TLS socket factory that trusts what the JVM trusts, for the server's https requests.
 */
public class SSLFixer {
    public static SSLSocketFactory SOCKET_FACTORY = null;

    public static void fixer() throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore selects the platform's default trust source, not an empty one.
        trustManagerFactory.init((KeyStore) null);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        SOCKET_FACTORY = context.getSocketFactory();
    }
}
